// Stand-in for Material's NavigationBarView (the holder of the item-selected listener), used under
// this renamed name: a bar of destinations whose menu tells the listener the item picked (through
// MultiTypeDelegate's onMenuItemSelected, as the bar's menu callback).
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A navigation bar and the listener told about selections. */
public class NavigationMenuHost extends FrameLayout {
    public DestinationListener listener;
    /** The bar's menu as its callback sees it: a picked item runs through it. */
    public final MenuBuilder menu = new MenuBuilder();

    public NavigationMenuHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu.callback = new MultiTypeDelegate(this, (byte) 0);
    }
}
