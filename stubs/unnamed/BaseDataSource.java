// Stand-in for media3's BaseDataSource (androidx.media3.datasource.BaseDataSource), which the
// code's data sources extend under this renamed name: keeps the state of the current transfer.
package unnamed;

/**
 * Base of the data sources. Subclasses call transferInitializing before opening,
 * transferStarted once open, transferred for each read and closeScopeForReads when an opened
 * source closes.
 */
public abstract class BaseDataSource implements Result {
    public final boolean isNetwork;
    /** The DataSpec of the open transfer, or null. */
    public DataSpec dataSpec;
    /** Bytes read in the open transfer. */
    public long bytesTransferred;
    public boolean opening;

    public BaseDataSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
    }

    public void transferInitializing() {
        this.opening = true;
    }

    public void transferStarted(DataSpec dataSpec) {
        this.opening = false;
        this.dataSpec = dataSpec;
        this.bytesTransferred = 0;
    }

    public void transferred(int bytes) {
        this.bytesTransferred += bytes;
    }

    public void closeScopeForReads() {
        this.dataSpec = null;
    }
}
