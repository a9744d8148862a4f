// Stand-in for glide's ModelLoader, used under this renamed name.
package unnamed;

/** Loads data for a model. */
public interface ResourceLoader {
    /** Whether this loader can load the model. */
    boolean handles(Object model);
}
