// Stand-in for androidx.appcompat's AlertDialog, under the name the code uses: a platform alert
// dialog (title, message or view, buttons) built by AlertBuilder.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class SimpleAlertDialog extends AlertDialog {
    public SimpleAlertDialog(Context context) {
        super(context);
    }
}
