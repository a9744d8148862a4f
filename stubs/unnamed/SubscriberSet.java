// Stand-in for mbassador's subscriber collections (strong list or weak set), used under this
// renamed name.
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The listeners of a subscription, held strongly or weakly. */
public class SubscriberSet implements Iterable {
    private final Map<Object, Boolean> weak;
    private final List<Object> strong;

    public SubscriberSet() {
        this.weak = null;
        this.strong = new ArrayList<>();
    }

    public SubscriberSet(Map weakMap) {
        this.weak = weakMap;
        this.strong = null;
    }

    public synchronized void add(Object listener) {
        if (weak != null) {
            weak.put(listener, Boolean.TRUE);
        } else if (!strong.contains(listener)) {
            strong.add(listener);
        }
    }

    public synchronized boolean remove(Object listener) {
        return weak != null ? weak.remove(listener) != null : strong.remove(listener);
    }

    public synchronized int size() {
        return weak != null ? weak.size() : strong.size();
    }

    @Override
    public synchronized Iterator iterator() {
        return new ArrayList<>(weak != null ? weak.keySet() : strong).iterator();
    }
}
