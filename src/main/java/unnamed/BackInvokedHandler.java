package unnamed;

import android.window.OnBackInvokedCallback;

/** Kind 1: back in the browse options goes back a page, or closes the sheet on the menu. */
public final class BackInvokedHandler implements OnBackInvokedCallback {
    public final BrowseOptionsDialog dialog;
    public final byte kind;

    public BackInvokedHandler(BrowseOptionsDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onBackInvoked() {
        if (dialog.closeAction != null) {
            dialog.closeAction.run();
        } else {
            dialog.dialog.dismiss();
        }
    }
}
