// Stand-in for androidx.customview's ExploreByTouchHelper under the short name the code uses: an
// accessibility delegate that presents parts of one view as virtual views (ids from o, found under
// a point by n, described by s and t, acted on by r), moves hover focus between them and sends
// their accessibility events (w).
package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;

public abstract class zh0 extends View.AccessibilityDelegate {
    public static final int HOST_ID = -1;
    public static final int INVALID_ID = Integer.MIN_VALUE;

    public final View host;
    private int hoveredId = INVALID_ID;
    private int focusedId = INVALID_ID;
    private final AccessibilityNodeProvider provider = new AccessibilityNodeProvider() {
        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            return virtualViewId == View.NO_ID ? hostNode() : virtualNode(virtualViewId);
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            if (virtualViewId == View.NO_ID) {
                return host.performAccessibilityAction(action, arguments);
            }
            if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
                focusedId = virtualViewId;
                host.invalidate();
                w(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                return true;
            }
            if (action == AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS) {
                if (focusedId == virtualViewId) {
                    focusedId = INVALID_ID;
                }
                return true;
            }
            return r(virtualViewId, action, arguments);
        }
    };

    public zh0(View host) {
        this.host = host;
    }

    /** The virtual view under (x, y) in host coordinates, or HOST_ID. */
    public abstract int n(float x, float y);

    /** Adds the ids of the virtual views shown. */
    public abstract void o(ArrayList ids);

    /** Runs action on a virtual view. */
    public abstract boolean r(int virtualViewId, int action, Bundle arguments);

    /** Describes the host. */
    public void s(q2 info) {
    }

    /** Describes one virtual view. */
    public abstract void t(int virtualViewId, q2 info);

    /** A virtual view gained or lost keyboard focus. */
    public void u(int virtualViewId, boolean hasFocus) {
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        return provider;
    }

    private AccessibilityNodeInfo hostNode() {
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(host);
        host.onInitializeAccessibilityNodeInfo(info);
        ArrayList ids = new ArrayList();
        o(ids);
        for (Object id : ids) {
            info.addChild(host, (Integer) id);
        }
        s(new q2(info));
        return info;
    }

    private AccessibilityNodeInfo virtualNode(int virtualViewId) {
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        info.setEnabled(true);
        info.setFocusable(true);
        info.setPackageName(host.getContext().getPackageName());
        info.setSource(host, virtualViewId);
        info.setParent(host);
        t(virtualViewId, new q2(info));
        info.setAccessibilityFocused(focusedId == virtualViewId);
        return info;
    }

    /** Moves the hover to the virtual view under the pointer; true when one is there. */
    public boolean dispatchHoverEvent(MotionEvent event) {
        AccessibilityManager manager = (AccessibilityManager) host.getContext().getSystemService(android.content.Context.ACCESSIBILITY_SERVICE);
        if (manager == null || !manager.isEnabled() || !manager.isTouchExplorationEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_HOVER_EXIT) {
            setHovered(INVALID_ID);
            return true;
        }
        if (action == MotionEvent.ACTION_HOVER_MOVE || action == MotionEvent.ACTION_HOVER_ENTER) {
            int id = n(event.getX(), event.getY());
            setHovered(id);
            return id != INVALID_ID && id != HOST_ID;
        }
        return false;
    }

    private void setHovered(int id) {
        if (hoveredId == id) {
            return;
        }
        int previous = hoveredId;
        hoveredId = id;
        w(id, AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
        w(previous, AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
    }

    /** Sends an accessibility event of eventType for a virtual view; false when none is sent. */
    public boolean w(int virtualViewId, int eventType) {
        if (virtualViewId == INVALID_ID) {
            return false;
        }
        AccessibilityManager manager = (AccessibilityManager) host.getContext().getSystemService(android.content.Context.ACCESSIBILITY_SERVICE);
        ViewParent parent = host.getParent();
        if (manager == null || !manager.isEnabled() || parent == null) {
            return false;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        if (virtualViewId == HOST_ID) {
            host.onInitializeAccessibilityEvent(event);
        } else {
            AccessibilityNodeInfo node = virtualNode(virtualViewId);
            event.getText().add(node.getText());
            event.setContentDescription(node.getContentDescription());
            event.setClassName(node.getClassName());
            event.setEnabled(node.isEnabled());
            event.setPackageName(host.getContext().getPackageName());
            event.setSource(host, virtualViewId);
        }
        return parent.requestSendAccessibilityEvent(host, event);
    }
}
