// Stand-in for the CacheDataSink media3's CacheDataSource.Factory makes itself when it was given no
// sink factory, as the code's DataSink type: the default cache sink (see ReferenceWrapper).
package unnamed;

/** The default sink writing into a cache. */
public final class LoadingWrapper extends ReferenceWrapper {
    public LoadingWrapper(MediaCache cache) {
        super(cache);
    }
}
