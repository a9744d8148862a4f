// Stand-in for Material's SwipeDismissBehavior (com.google.android.material.behavior), whose AAR
// needs resources Debian's aapt cannot compile. The code reads its swipe direction as field e, its
// dismiss listener as field b and calls canSwipeDismissView as r.
package com.google.android.material.behavior;

import android.view.View;

import unnamed.Listener;

/** Lets a view be dismissed by swiping it sideways. */
public class SwipeDismissBehavior {
    /** The listener told about dismissals, or null. */
    public Listener b;
    /** Swipe direction: 0 start to end, 1 end to start, 2 either way. */
    public byte e = 2;

    /** Whether view may be swiped away; any view may unless a subclass says otherwise. */
    public boolean r(View view) {
        return true;
    }
}
