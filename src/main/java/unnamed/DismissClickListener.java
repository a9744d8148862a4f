package unnamed;

import android.view.View;

/** Kind 0: the close button of the browse options sheet. Kinds 15 and 16: the speed dialog's slower and faster buttons, running their step. */
public final class DismissClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public DismissClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 15:
            case 16:
                ((ZoomStep) target).run();
                return;
            default:
                ((BrowseOptionsDialog) target).dialog.dismiss();
        }
    }
}
