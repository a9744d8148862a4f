// Stand-in for glide's ModelLoader, which the code implements under this renamed name: turns a
// model (bytes, a data URL, a file) into a cache key and a fetcher of its data.
package unnamed;

/** Loads the data of one kind of model. */
public interface ModelHandler {
    boolean handles(Object model);

    LoadRequest buildLoadData(Object model, int width, int height, LoadOptions options);
}
