// Stand-in for the view that receives committed content through androidx.core's
// InputConnectionCompat (a View with OnReceiveContentListener support), under this renamed name.
package unnamed;

import android.content.Context;
import android.view.View;

/** A view that takes content given to it by the keyboard. */
public class ContentReceiverView extends View {
    public ContentReceiverView(Context context) {
        super(context);
    }
}
