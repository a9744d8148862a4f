// Stand-in for androidx.preference's Preference change notification (notifyChanged to its
// listeners), used under this renamed name.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Tells its listeners that the thing it holds changed. */
public class PlayerCallbackHolder {
    public final List<java.util.function.Consumer<Object>> listeners = new ArrayList<>();

    public void notifyChanged(Object payload) {
        for (java.util.function.Consumer<Object> l : new ArrayList<>(listeners)) {
            l.accept(payload);
        }
    }
}
