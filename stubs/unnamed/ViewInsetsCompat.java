// Stand-in for androidx.core's ViewCompat.setOnApplyWindowInsetsListener, under the name the code
// uses.
package unnamed;

import android.view.View;

public final class ViewInsetsCompat {
    private ViewInsetsCompat() {
    }

    public static void setOnApplyWindowInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
