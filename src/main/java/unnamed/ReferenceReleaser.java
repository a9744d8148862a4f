/*
 * Stream wrapper that, on its first close, drops one reader from a cache entry and has the store
 * remove the entry when that was the last reader of an entry awaiting removal.
 */
package unnamed;

public final class ReferenceReleaser extends ForwardingStream {
    public final CacheStore owner;
    public final CacheEntry holder;

    public boolean closed;

    public ReferenceReleaser(StreamOwner delegate, CacheStore owner, CacheEntry holder) {
        super(delegate);
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void close() {
        super.close();
        // The closed flag makes repeated close calls decrement the reader count only once.
        if (!this.closed) {
            this.closed = true;
            CacheStore owner = this.owner;
            CacheEntry holder = this.holder;
            synchronized (owner) {
                // the last reader of an entry marked for removal removes it
                if (--holder.readerCount == 0 && holder.pendingRemoval) {
                    owner.removeEntry(holder);
                }
            }
        }
    }
}
