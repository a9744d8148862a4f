// Stand-in for media3's NetworkTypeObserver (androidx.media3.common.util.NetworkTypeObserver),
// which the code calls under this renamed name: it keeps the current network type (C.NETWORK_TYPE_*
// values, 5 for 4G and 10 for 5G non-standalone).
package unnamed;

/** The device's current network type. */
public final class NetworkTypeTracker {
    public volatile int networkType;

    /** Records a new network type. */
    public void updateNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
