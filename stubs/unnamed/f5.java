// Stand-in for AppCompat's AppCompatDialog, renamed f5 in the code: a plain dialog.
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class f5 extends Dialog {
    public f5(Context context) {
        super(context);
    }
}
