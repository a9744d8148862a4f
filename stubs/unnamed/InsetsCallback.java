// Stand-in for AndroidX's OnApplyWindowInsetsListener (androidx.core.view), used under this renamed
// name with the WindowInsetsCompat stand-in.
package unnamed;

import android.view.View;

/** Applies window insets to a view and returns the insets left for other views. */
public interface InsetsCallback {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
