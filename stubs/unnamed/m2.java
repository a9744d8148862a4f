// Stand-in for androidx.core's AccessibilityNodeInfoCompat.AccessibilityActionCompat under the
// short name the code uses: one action an accessibility node offers; e is the click action.
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class m2 {
    public static final m2 e = new m2(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);

    public final AccessibilityNodeInfo.AccessibilityAction action;

    public m2(AccessibilityNodeInfo.AccessibilityAction action) {
        this.action = action;
    }
}
