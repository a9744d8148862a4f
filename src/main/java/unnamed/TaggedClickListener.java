/*
 * Serves as a single click listener for several screens, and the tag byte chosen at construction
 * decides what a click does. Each branch casts target and payload to the types it expects, so the
 * creator must pass the matching pair for its tag. Tags 0 through 8 have their own cases, and any
 * other tag dismisses a dialog holder and then runs a runnable.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obnerex.player.BrowserActivity;
import com.obnerex.player.PlayerActivity;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public final class TaggedClickListener implements View.OnClickListener {
    public final byte tag;
    public final Object target;
    public final Object payload;

    public TaggedClickListener(Object target, Object payload, byte tag) {
        this.tag = tag;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object targetLocal;
        Object payloadLocal;
        switch (tag) {
            case 0: {
                targetLocal = this.target;
                payloadLocal = this.payload;
                final BrowserHolder recentholder = (BrowserHolder) targetLocal;
                final BrowseEntry entry = (BrowseEntry) payloadLocal;
                // Directories are pushed onto the activity's folder stack and the listing is
                // reloaded; files are opened by their URI.
                if (entry.isDirectory) {
                    final BrowserActivity a = recentholder.activity;
                    (a).folderStack.add(entry);
                    (a).loadFolder(null);
                } else {
                    final Uri u = entry.source.getUri();
                    // When the activity was started for a result, the file URI is returned with
                    // result code -1 (Activity.RESULT_OK) and the activity finishes. Otherwise a
                    // VIEW intent opens the file in PlayerActivity.
                    if ((recentholder.activity).getCallingActivity() != null) {
                        final Intent i = new Intent();
                        i.setData(u);
                        final BrowserActivity a = recentholder.activity;
                        a.setResult(-1, i);
                        a.finish();
                    } else {
                        final Intent i = new Intent("android.intent.action.VIEW");
                        i.setData(u);
                        final BrowserActivity a = recentholder.activity;
                        final Class<PlayerActivity> c =
                                PlayerActivity.class;
                        i.setClass(a, c);
                        (a).startActivity(i);
                    }
                }
                return;
            }

            case 1: {
                targetLocal = this.target;
                payloadLocal = this.payload;
                // Selects option 0 on the SleepTimerAction before dismissing the dialog.
                final SleepTimerAction drminfodialog = (SleepTimerAction) targetLocal;
                final Dialog dialog = (Dialog) payloadLocal;
                (drminfodialog).select(0);
                (dialog).dismiss();
                return;
            }

            case 2: {
                targetLocal = this.target;
                payloadLocal = this.payload;
                final ProgressSlider[] sliders = (ProgressSlider[]) targetLocal;
                final String[] keys = (String[]) payloadLocal;
                // Every slider is reset to zero.
                final int[] result = new int[keys.length];
                // result is sized from keys but indexed by slider position, so keys needs at least
                // as many entries as there are sliders.
                int i = 0;

                {
                    ProgressSlider setting;
                    while (i < sliders.length) {
                        setting = sliders[i];
                        (setting).setValue(result[i]);
                        ++i;
                    }
                }
                return;
            }

            case 3: {
                targetLocal = this.target;
                payloadLocal = this.payload;
                final PlayerActivity playeractivity = (PlayerActivity) targetLocal;
                final String language = (String) payloadLocal;
                // The same language string fills both of the first two arguments, and the third is
                // null.
                playeractivity.applySelection(language, language, null);
                return;
            }

            case 4: {
                targetLocal = this.target;
                payloadLocal = this.payload;
                final PlayerActivity playeractivity = (PlayerActivity) targetLocal;
                final OptionItem option = (OptionItem) payloadLocal;
                playeractivity.applyOption(option);
                // The dialog is dismissed only if one is held; the option is applied either way.
                if (playeractivity.optionsDialog != null) {
                    (playeractivity.optionsDialog).dismiss();
                }
                return;
            }

            case 5: {
                targetLocal = this.target;
                payloadLocal = this.payload;
                final ResultHandler gate = (DialogResultHandler) targetLocal;
                final TaggedClickListener listener = (TaggedClickListener) payloadLocal;
                // The wrapped listener handles the same view first, and only then is the gate told
                // the result 1.
                listener.onClick(view);
                gate.onResult(1);
                return;
            }

            case 6: {
                targetLocal = this.target;
                payloadLocal = this.payload;
                final float[] speedRef = (float[]) targetLocal;
                final DispatchTask dispatchTask = (DispatchTask) payloadLocal;
                final float[] ref = speedRef;
                // The speed is reset to 1.0 before the task runs, so the task sees the new value.
                ref[0] = 1.0f;
                (dispatchTask).run();
                return;
            }

            case 7: {
                targetLocal = this.target;
                payloadLocal = this.payload;
                final SubtitleSyncPanel panel = (SubtitleSyncPanel) targetLocal;
                final MaterialButton content = (MaterialButton) payloadLocal;
                // Focus is read before the offset is reset to zero, so that focus can be handed to
                // the button only if the clicked view had it.
                final boolean hadFocus = view.hasFocus();
                final double limit = 0.0;
                (panel).applyOffset(limit);
                if (hadFocus) {
                    (content).requestFocus();
                }
                return;
            }

            case 8: {
                targetLocal = this.target;
                payloadLocal = this.payload;
                final SubtitleSyncPanel panel = (SubtitleSyncPanel) targetLocal;
                final FocusEntry payloadEntry = (FocusEntry) payloadLocal;
                final long subStartMs = payloadEntry.timeMs;
                final ArrayList snapshot = panel.rowItems;
                final View sf = panel.searchField;
                final boolean viewFocused = sf.hasFocus();
                // When the search field has focus, the soft keyboard is hidden and the field loses
                // focus before the list is rebuilt.
                if (viewFocused) {
                    final InputMethodManager imm = (InputMethodManager) (panel).context.getSystemService("input_method");
                    if (imm != null) {
                        (imm).hideSoftInputFromWindow(sf.getWindowToken(), 0);
                    }
                    (sf).clearFocus();
                }
                // Offset in seconds, clamped to +/-180 and rounded to one decimal.
                final double rawOffset = (panel.positionMs - subStartMs) / 1000.0;
                // With a position of 5000 ms and an entry start of 1230 ms, the raw offset of 3.77
                // s scales to 37.7, rounds to 38 and gives 3.8. A raw offset of 250 s is clamped
                // to 180.
                final double clamped = Math.max(-180.0, Math.min(180.0, rawOffset));
                final double scaled = clamped * 10.0;
                final double rounded = Math.round(scaled);
                final double finalOffset = rounded / 10.0;
                (panel).applyOffset(finalOffset);
                (panel).playerControl.run();
                final boolean force = false;
                (panel).populateList(force);
                // snapshot is the rowItems list read before populateList. Its indices are used
                // directly into rowViews, so both lists must line up.
                int i = 0;

                {
                    final int count = snapshot.size();
                    Object entryObj;
                    FocusEntry entry;
                    Object activeObj;
                    FocusEntry active;
                    while (i < count) {
                        entryObj = snapshot.get(i);
                        entry = (FocusEntry) entryObj;
                        final long entryStart = entry.timeMs;
                        final long targetStart = subStartMs;
                        activeObj = snapshot.get(i);
                        active = (FocusEntry) activeObj;
                        final String entryText = active.text;
                        final String targetText = payloadEntry.text;
                        if (entryStart == targetStart) {
                            // Both start time and text must match; the stored text must be
                            // non-null, since equals is called on it.
                            if (entryText.equals(targetText)) {
                                final ArrayList viewList = panel.rowViews;
                                final Object viewObj = viewList.get(i);
                                final View row = (View) viewObj;
                                (row).requestFocus();
                                // Only the first matching row receives focus.
                                break;
                            }
                        }
                        ++i;
                    }

                    return;
                }
            }

            default: {
                targetLocal = this.target;
                payloadLocal = this.payload;
                // The dialog is dismissed before the runnable runs.
                final DialogHolder dialogholder = (DialogHolder) targetLocal;
                final Runnable dialogRunnable = (Runnable) payloadLocal;
                (dialogholder).dismiss();
                (dialogRunnable).run();
            }
        }
    }
}
