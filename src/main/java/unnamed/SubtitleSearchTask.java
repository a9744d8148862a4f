/*
 * Runs one step of a subtitle search dialog and does nothing once the activity is finishing or the
 * dialog has closed. With a known item, it shows a search entry built from the item in the
 * container, then runs the fallback task. With no item, it either returns the dialog to manual
 * text entry or, in edit mode, only runs the fallback.
 */
package unnamed;

import android.app.Dialog;
import android.media.audiofx.LoudnessEnhancer;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obnerex.player.PlayerActivity;
import com.justplus.player.R;

public final class SubtitleSearchTask implements Runnable {
    
    public final Dialog dialog;
    public final ContextThemeWrapper themeContext;
    public final PlaybackItem subtitleInfo;
    public final HintView hintView;
    public final LinearLayout parentLayout;
    public final FrameLayout container;
    public final PlayerActivity activity;
    public final OnSelectListener callback;
    public final DeferredTask fallback;
    public final EditText editText;
    /**
     * Holds the constructor's isManualSearch flag; it matters only when no item is given.
     */
    public final boolean isEditMode;

    public final String initialText;

    public SubtitleSearchTask(PlayerActivity activity, Dialog dialog, PlaybackItem subtitleInfo, ContextThemeWrapper themeContext, FrameLayout container, OnSelectListener callback, DeferredTask fallback, boolean isManualSearch, LinearLayout parentLayout, HintView hintView, EditText editText, String initialText) {
        this.activity = activity;
        this.dialog = dialog;
        this.subtitleInfo = subtitleInfo;
        this.themeContext = themeContext;
        this.container = container;
        this.callback = callback;
        this.fallback = fallback;
        this.isEditMode = isManualSearch;
        this.parentLayout = parentLayout;
        this.hintView = hintView;
        this.editText = editText;
        this.initialText = initialText;
    }

    @Override
    public final void run() {
        LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
        if (!activity.isFinishing() && dialog.isShowing()) {
            if (subtitleInfo != null) {
                String formatter = activity.getString(R.string.subtitle_search_movie);
                // The context line is "<title> · <subtitle_search_movie text>", or that text alone
                // when the item has no title.
                String contextInfo = subtitleInfo.title != null ? subtitleInfo.title + " \u00b7 " + formatter : formatter;
                activity.showSearchEntry(themeContext, container, subtitleInfo.name, subtitleInfo.details, contextInfo, null, callback);
                // The fallback runs only after the entry has been shown.
                fallback.run();
            } else if (!isEditMode) {
                parentLayout.removeView(container);
                // INVISIBLE keeps the hint's space in the layout, unlike GONE.
                hintView.setVisibility(View.INVISIBLE);
                EditText editText = this.editText;
                editText.setText(initialText);
                // Places the cursor after the restored text before focusing.
                editText.setSelection(editText.getText().length());
                editText.requestFocus();
            } else {
                fallback.run();
            }
        }
    }
}
