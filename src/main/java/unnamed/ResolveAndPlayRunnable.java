/*
 * Finishes filling a playback-choice dialog after one entry has been looked at, or plays that
 * entry directly. It does nothing once the activity is finishing or the dialog is closed. With no
 * items, or with no option while flags[0] is set, it adds a plain row. With no option otherwise,
 * it hides the container and, if the text input is empty, stores the selection on the activity and
 * starts playback. With an option, it adds a row labelled by that option's track.
 */
package unnamed;

import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obnerex.player.PlayerActivity;

import java.util.List;

public final class ResolveAndPlayRunnable implements Runnable {
   public final PlayerActivity activity;
   public final Dialog dialog;
   public final List items;
   public final ContextThemeWrapper context;
   public final FrameLayout container;
   public final PlaybackItem entry;
   public final String label;
   public final OnSelectListener onDone;
   public final DeferredTask finishCallback;
   public final OptionChoice option;
   /**
    * Only flags[0] is read, and it is read when run executes rather than at construction.
    */
   public final boolean[] flags;
   public final LinearLayout layout;
   public final HintView view;
   public final EditText input;
   public final String url;
   public final String subtitle;
   public final SelectionState settings;

   public ResolveAndPlayRunnable(PlayerActivity activity, Dialog dialog, List items, ContextThemeWrapper context, FrameLayout container, PlaybackItem entry, String label, OnSelectListener onDone, DeferredTask finishCallback, OptionChoice option, boolean[] flags, LinearLayout layout, HintView view, EditText input, String url, String subtitle, SelectionState settings) {
      this.activity = activity;
      this.dialog = dialog;
      this.items = items;
      this.context = context;
      this.container = container;
      this.entry = entry;
      this.label = label;
      this.onDone = onDone;
      this.finishCallback = finishCallback;
      this.option = option;
      this.flags = flags;
      this.layout = layout;
      this.view = view;
      this.input = input;
      this.url = url;
      this.subtitle = subtitle;
      this.settings = settings;
   }

   @Override
   public final void run() {
      PlaybackItem entry = this.entry;
      String title = entry.title;
      PlayerActivity activity = this.activity;
      if(!activity.isFinishing()) {
         Dialog dialog = this.dialog;
         if(dialog.isShowing()) {
            List items = this.items;
            ContextThemeWrapper context = this.context;
            FrameLayout container = this.container;
            String label = this.label;
            Runnable onDone = this.onDone;
            DeferredTask finishCallback = this.finishCallback;
            // With an empty item list, a row without a badge is added and finishCallback runs.
            if(items.isEmpty()) {
               activity.addChoiceRow(context, container, entry.source, title, label, null, onDone);
               finishCallback.run();
               return;
            }

            OptionChoice option = this.option;
            // This row is added without running finishCallback, unlike the other row-adding paths.
            if(option == null && this.flags[0]) {
               activity.addChoiceRow(context, container, entry.source, title, label, null, onDone);
               return;
            }

            String url = this.url;
            SelectionState settings = this.settings;
            // With no option, the container is removed and the view made invisible (4 is
            // View.INVISIBLE). Playback starts only if the input is empty; if the user has typed
            // text, nothing further happens here. The selection fields are set before dismiss and
            // playItem so that they are in place when playback begins.
            if(option == null) {
               this.layout.removeView(container);
               this.view.setVisibility(4);
               if(this.input.getText().length() <= 0) {
                  activity.selectedItem = entry.key;
                  activity.selectedUrl = url;
                  activity.pendingSubtitle = this.subtitle;
                  activity.pendingChoice = null;
                  dialog.dismiss();
                  activity.playItem(entry, items, settings.groupIndex, new PlayerActionTask(activity, (byte)7));
               }
            } else {
               String optionLabel = option.label;
               int groupIndex = option.groupIndex;
               int trackIndex = option.trackIndex;
               // The row keeps onDone only when both indices equal the current selection. For
               // example, option (1, 2) against settings (1, 2) keeps it, while (1, 3) swaps in a
               // ResolveTask for that option.
               boolean matchesCurrent = groupIndex == settings.groupIndex && trackIndex == settings.trackIndex;
               // A badge is shown only for a non-null label that isPlaceholder does not flag for
               // this track index.
               String badge = optionLabel != null && !TrackLabels.isPlaceholder(trackIndex, optionLabel) ? optionLabel : null;
               String source = entry.source;
               String trackLabel = activity.formatTrackLabel(null, groupIndex, trackIndex);
               if(!matchesCurrent) {
                  onDone = new ResolveTask(activity, dialog, entry, url, option, items, (byte)0);
               }

               activity.addChoiceRow(context, container, source, title, trackLabel, badge, onDone);
               finishCallback.run();
            }
         }
      }
   }
}
