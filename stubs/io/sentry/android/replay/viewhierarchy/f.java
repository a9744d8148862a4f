// Stand-in for sentry-android-replay's ViewHierarchyNode under the code's renamed name
// io.sentry.android.replay.viewhierarchy.f.
package io.sentry.android.replay.viewhierarchy;

import android.graphics.Rect;

import io.sentry.android.replay.t;

import java.util.ArrayList;
import java.util.List;

/** A view's bounds on screen, whether it is masked, and its children. */
public final class f {
    public final Rect bounds;
    public final boolean visible;
    public final boolean shouldMask;
    public final List<f> children = new ArrayList<>();

    public f(Rect bounds, boolean visible, boolean shouldMask) {
        this.bounds = bounds;
        this.visible = visible;
        this.shouldMask = shouldMask;
    }

    /** Visits this node and, while the visitor asks for it, its children. */
    public void a(t visitor) {
        if (visitor.invoke(this)) {
            for (f child : children) {
                child.a(visitor);
            }
        }
    }
}
