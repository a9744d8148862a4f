/*
 * Builds a ChainResult from the configured fields: the chain's produced result (null when no
 * chain), the flags, the target cache, the loader's result, and a sink. A sink exists only when
 * not bypassed and the chain produced a result: a ReferenceWrapper around the holder's target if a
 * holder is set, else a LoadingWrapper around the target.
 */
package unnamed;

public final class ChainBuilder implements Producer {
    public boolean bypass;
    public Chain chain;
    public byte flags;
    public MediaCache target;
    public TaskDispatcher holder;
    public Loader loader;

    @Override
    public final Result produce() {
        Result chainSource = this.chain != null ? this.chain.produce() : null;
        byte flags = this.flags;
        MediaCache mediaCache = this.target;
        // Fails fast with NullPointerException when no target is set.
        mediaCache.getClass();
        DataSink sink = null;
        if (!this.bypass && chainSource != null) {
            TaskDispatcher taskDispatcher = this.holder;
            if (taskDispatcher != null) {
                MediaCache mediaCache2 = (MediaCache) taskDispatcher.target;
                sink = new ReferenceWrapper(mediaCache2);
            } else {
                sink = new LoadingWrapper(mediaCache);
            }
        }
        return new ChainResult(mediaCache, chainSource, this.loader.produce(), sink, flags);
    }
}
