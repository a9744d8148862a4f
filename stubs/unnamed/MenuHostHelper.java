// Stand-in for androidx.core's MenuHostHelper: the menu providers of a menu host; n holds them.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
    public final CopyOnWriteArrayList<MenuProviderEntry> n = new CopyOnWriteArrayList<>();
}
