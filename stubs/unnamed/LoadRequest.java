// Stand-in for glide's ModelLoader.LoadData, which the code creates under this renamed name: the
// cache key of a model and the fetcher of its data.
package unnamed;

import com.bumptech.glide.load.Key;

/** A cache key with the fetcher of the data it names. */
public final class LoadRequest {
    public final Key sourceKey;
    public final DataFetcher fetcher;

    public LoadRequest(Key sourceKey, DataFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
