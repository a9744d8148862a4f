package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;

import com.obnerex.player.PlayerActivity;

/**
 * Watches the query field of the title-search dialog: each change starts a new search generation
 * and, once typing pauses, runs the search (DialogTask kind 3, then 1 and 2) for the text.
 */
public final class SearchDialogHost implements TextWatcher {
    /** How long typing must pause before the search starts. */
    public static final long DELAY_MS = 400L;

    public final PlayerActivity activity;
    public final ContextThemeWrapper context;
    public final LinearLayout results;
    public final HintView hintView;
    public final Dialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DialogTask pending;

    public SearchDialogHost(PlayerActivity activity, ContextThemeWrapper context, LinearLayout results, HintView hintView, Dialog dialog) {
        this.activity = activity;
        this.context = context;
        this.results = results;
        this.hintView = hintView;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = new DialogTask(this, context, s.toString(), ++activity.searchGeneration, results, hintView, dialog);
        handler.postDelayed(pending, DELAY_MS);
    }
}
