// Stand-in for glide's MultiModelLoaderFactory, used under this renamed name: the loaders
// registered per model and data class.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Registered loader factories, keyed by model class and data class. */
public class LoaderRegistry {
    private final List<Object[]> entries = new ArrayList<>();

    public void append(Class modelClass, Class dataClass, LoaderFactory factory) {
        entries.add(new Object[]{modelClass, dataClass, factory});
    }

    /** A loader that tries every registered loader for the two classes, in order. */
    public ResourceLoader build(Class modelClass, Class dataClass) {
        List<ResourceLoader> loaders = new ArrayList<>();
        for (Object[] e : entries) {
            if (((Class) e[0]).isAssignableFrom(modelClass) && dataClass.isAssignableFrom((Class) e[1])) {
                loaders.add(((LoaderFactory) e[2]).build(this));
            }
        }
        return model -> {
            for (ResourceLoader loader : loaders) {
                if (loader.handles(model)) {
                    return true;
                }
            }
            return false;
        };
    }
}
