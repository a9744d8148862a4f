// Stand-in for androidx.core's ViewCompat.requestApplyInsets, under the name the code uses.
package unnamed;

import android.view.View;

public final class ViewCompatHelper {
    private ViewCompatHelper() {
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
