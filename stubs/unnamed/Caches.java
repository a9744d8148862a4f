// Stand-in for androidx.core's ViewCompat helpers under the name the code uses.
package unnamed;

import android.view.View;

public final class Caches {
    private Caches() {
    }

    /** Sets the title accessibility services announce for the pane view. */
    public static void setAccessibilityPaneTitle(View view, CharSequence title) {
        view.setAccessibilityPaneTitle(title);
    }

    /**
     * Hands content to the view's receivers (its OnReceiveContentListener, else the view itself)
     * and gives back what they left unhandled, or null when all of it was taken.
     */
    public static android.view.ContentInfo receiveContent(View view, android.view.ContentInfo payload) {
        return view.performReceiveContent(payload);
    }

    /** Per-view values kept while the view lives. */
    public static final java.util.WeakHashMap viewMap = new java.util.WeakHashMap();

    /** Marks the view as a heading for accessibility services. */
    public static void setAccessibilityHeading(View view, boolean heading) {
        view.setAccessibilityHeading(heading);
    }

    /** Marks the view as a heading for accessibility services (the name the option dialogs use). */
    public static void setHeading(View view, boolean heading) {
        view.setAccessibilityHeading(heading);
    }
}
