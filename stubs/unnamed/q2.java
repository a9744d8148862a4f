// Stand-in for androidx.core's AccessibilityNodeInfoCompat under the short name the code uses: a
// wrapper of the framework node info a (j sets the class name, q the text, i the bounds in the
// parent, b adds an action).
package unnamed;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

public final class q2 {
    public final AccessibilityNodeInfo a;

    public q2(AccessibilityNodeInfo info) {
        this.a = info;
    }

    public void b(m2 action) {
        a.addAction(action.action);
    }

    @SuppressWarnings("deprecation")
    public void i(Rect bounds) {
        a.setBoundsInParent(bounds);
    }

    public void j(CharSequence className) {
        a.setClassName(className);
    }

    public void q(CharSequence text) {
        a.setText(text);
    }
}
