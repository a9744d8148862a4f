// Stand-in for media3's API 31 helper, renamed mc in the code: tells a 4G connection from 5G
// non-standalone through the telephony display info.
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

@TargetApi(31)
public final class mc {
    private mc() {
    }

    /** Reports 10 (5G NSA) or 5 (4G) to observer once the display info arrives. */
    public static void b(Context context, kk1 observer) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null) {
            observer.c(5);
            return;
        }
        try {
            DisplayInfoCallback callback = new DisplayInfoCallback(telephony, observer);
            telephony.registerTelephonyCallback(context.getMainExecutor(), callback);
        } catch (RuntimeException e) {
            observer.c(5);
        }
    }

    static final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
        private final TelephonyManager telephony;
        private final kk1 observer;

        DisplayInfoCallback(TelephonyManager telephony, kk1 observer) {
            this.telephony = telephony;
            this.observer = observer;
        }

        @Override
        public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
            int override = info.getOverrideNetworkType();
            boolean nonStandalone = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                    || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
            observer.c(nonStandalone ? 10 : 5);
            telephony.unregisterTelephonyCallback(this);
        }
    }
}
