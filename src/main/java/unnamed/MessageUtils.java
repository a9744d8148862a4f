package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/** Short messages outside the player: a toast with an icon, and a prompt offering one action. */
public final class MessageUtils {
    private MessageUtils() {
    }

    /** Shows the text with its icon (0 for none); important messages stay longer. */
    public static void showMessage(Context context, int textRes, boolean important, int iconRes) {
        showMessage(context, context.getString(textRes), important, iconRes);
    }

    public static void showMessage(Context context, CharSequence text, boolean important, int iconRes) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int pad = LayoutUtils.dp(12);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setCompoundDrawablePadding(pad / 2);
        if (iconRes != 0) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(important ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Shows what is new about the item with one action button; the action runs on a click. With
     * dismissOnly the dialog offers no action. onDismiss, when set, runs when the dialog closes.
     */
    public static void showPrompt(Activity activity, View anchor, Track item, Runnable action, boolean dismissOnly, Runnable onDismiss) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(item.title)
                .setMessage(item.message);
        if (dismissOnly) {
            builder.setPositiveButton(android.R.string.ok, null);
        } else {
            builder.setPositiveButton(android.R.string.ok, (d, w) -> action.run())
                    .setNegativeButton(android.R.string.cancel, null);
        }
        if (onDismiss != null) {
            builder.setOnDismissListener(d -> onDismiss.run());
        }
        builder.show();
    }
}
