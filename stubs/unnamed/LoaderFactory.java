// Stand-in for glide's ModelLoaderFactory, used under this renamed name.
package unnamed;

/** Builds a model loader from the loaders registered so far. */
public interface LoaderFactory {
    ResourceLoader build(LoaderRegistry registry);

    void teardown();
}
