package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ContextThemeWrapper;

/** The playback options as a list dialog. */
public final class OptionsDialog {
    private OptionsDialog() {
    }

    /**
     * Shows options' rows (a checked row is marked "✓"); picking one tells listener. playing says
     * whether playback runs (the rows are the same either way); onClose runs when the dialog is
     * cancelled, or null.
     */
    public static AlertDialog show(Activity activity, ContextThemeWrapper context, PlaybackOptions options, OptionsChangeListener listener,
            boolean playing, Runnable onClose) {
        CharSequence[] titles = new CharSequence[options.items.size()];
        for (int i = 0; i < titles.length; i++) {
            OptionItem option = (OptionItem) options.items.get(i);
            titles[i] = option.checked ? "✓ " + option.title : option.title;
        }
        return new AlertDialog.Builder(context)
                .setTitle(options.title)
                .setItems(titles, (d, which) -> listener.onOptionPicked((OptionItem) options.items.get(which)))
                .setOnCancelListener(d -> {
                    if (onClose != null) {
                        onClose.run();
                    }
                })
                .show();
    }
}
