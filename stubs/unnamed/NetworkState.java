// Stand-in for media3's DefaultBandwidthMeter as a NetworkTypeObserver listener, under the name
// the code uses: the estimator told when the network type changes.
package unnamed;

/** The bandwidth estimator that follows the network type. */
public final class NetworkState {
    public final BandwidthEstimator estimator;

    public NetworkState(BandwidthEstimator estimator) {
        this.estimator = estimator;
    }
}
