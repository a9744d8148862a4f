package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** The back key in the browse options, for versions without back callbacks: as BackInvokedHandler. */
public final class OptionsKeyListener implements DialogInterface.OnKeyListener {
    public final BrowseOptionsDialog dialog;

    public OptionsKeyListener(BrowseOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        if (event.getAction() == KeyEvent.ACTION_UP) new BackInvokedHandler(dialog, (byte) 1).onBackInvoked();
        return true;
    }
}
