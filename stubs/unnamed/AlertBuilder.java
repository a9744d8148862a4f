// Stand-in for Material's MaterialAlertDialogBuilder, under the name the code uses: builds a
// SimpleAlertDialog with title, message or view, positive and negative buttons, and an optional
// background drawn inside the given insets.
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

public class AlertBuilder {
    /** What the dialog shows. */
    public static final class Params {
        public CharSequence title;
        public CharSequence message;
        public View view;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
    }

    public final Context context;
    public final Params params = new Params();
    /** Insets of the background drawable inside the window. */
    public final Rect backgroundInsets = new Rect();
    public Drawable background;

    public AlertBuilder(Context context) {
        this.context = context;
    }

    public AlertBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public AlertBuilder setView(View view) {
        params.view = view;
        return this;
    }

    /** The window background; null keeps the theme's dialog background. */
    public AlertBuilder setBackground(Drawable background) {
        this.background = background;
        return this;
    }

    public AlertBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        return this;
    }

    public AlertBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
        return this;
    }

    public SimpleAlertDialog create() {
        SimpleAlertDialog dialog = new SimpleAlertDialog(context);
        if (params.title != null) dialog.setTitle(params.title);
        if (params.message != null) dialog.setMessage(params.message);
        if (params.view != null) dialog.setView(params.view);
        if (params.positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeText, params.negativeListener);
        }
        // Only a background set here is applied, inside insets that start at zero; the Material
        // builder always sets an inset background, with insets read from the theme, and adds a
        // touch listener to the window's decor view.
        if (background != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new InsetDrawable(background, backgroundInsets.left,
                    backgroundInsets.top, backgroundInsets.right, backgroundInsets.bottom));
        }
        return dialog;
    }
}
