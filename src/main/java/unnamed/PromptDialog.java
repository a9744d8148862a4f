package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A form dialog: a title over the form's view, with OK and Cancel buttons. Built with
 * {@link DialogHelper#formBuilder}.
 */
public final class PromptDialog extends SimpleAlertDialog {
    public PromptDialog(Context context) {
        super(context);
    }

    /** Collects the title and the listeners of the two buttons, then creates the dialog. */
    public static final class Builder {
        public final Context context;
        public final View form;
        public CharSequence title;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;

        public Builder(Context context, View form) {
            this.context = context;
            this.form = form;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        /** The Cancel button's listener; with null it only closes the dialog. */
        public Builder setNegativeListener(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public PromptDialog create() {
            PromptDialog dialog = new PromptDialog(this.context);
            dialog.setTitle(this.title);
            dialog.setView(this.form);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.context.getString(android.R.string.ok), this.positiveListener);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.context.getString(android.R.string.cancel), this.negativeListener);
            return dialog;
        }
    }
}
