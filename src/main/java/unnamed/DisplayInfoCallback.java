/*
 * Listens for telephony display-info changes and reduces each report's override network type to
 * one of two values, which it passes to the owning tracker.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {

    public final NetworkTypeTracker owner;

    public DisplayInfoCallback(NetworkTypeTracker tracker) {
        this.owner = tracker;
    }

    @Override
    public final void onDisplayInfoChanged(final TelephonyDisplayInfo obj) {
        final int overrideNetworkType = obj.getOverrideNetworkType();
        // Override types 3, 4 and 5 are reported as network type 10, all others as 5.
        boolean fiveG = overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5;
        // No previous value is kept here, so the tracker is called on every change, even when the
        // mapped value repeats.
        this.owner.updateNetworkType(fiveG ? 10 : 5);
    }
}
