// Stand-in for androidx.lifecycle's ViewModelProvider implementation, which the code uses under
// this renamed name: finds a screen's ViewModel by key in its owner's store, or makes it with the
// factory and keeps it there.
package unnamed;

import java.util.Map;

/** ViewModels of one owner, made on first use. */
public final class Store {
    public final Owner owner;
    public final Factory factory;
    public final Defaults extras;

    public Store(Owner owner, Factory factory, Defaults extras) {
        this.owner = owner;
        this.factory = factory;
        this.extras = extras;
    }

    /** The owner's ViewModel under key if it is of the class, else a new one stored under key. */
    public ViewModel get(ClassRef modelClass, String key) {
        Map<String, ViewModel> store = owner.getViewModelStore();
        ViewModel existing = store.get(key);
        if (modelClass.javaClass.isInstance(existing)) {
            return existing;
        }
        ViewModel created = factory.create(modelClass, extras);
        store.put(key, created);
        return created;
    }
}
