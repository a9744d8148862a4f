// Stand-in for Material's ViewUtils.OnApplyWindowInsetsListener (insets with the view's initial
// padding), used under this renamed name.
package unnamed;

import android.view.View;

/** Applies window insets to a view's padding, starting from its initial padding. */
public interface Tracker {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, Margins margins);
}
