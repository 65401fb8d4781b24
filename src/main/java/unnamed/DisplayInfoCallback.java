/*
 * Reports 10 to the monitor for display override types 3, 4 or 5 and 5 for every other type, so
 * type 0 gives 5.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {

    public final NetworkMonitor2 monitor;

    public DisplayInfoCallback(NetworkMonitor2 monitor) {
        this.monitor = monitor;
    }

    public final void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int overrideNetworkType = info.getOverrideNetworkType();
        // Override types 3, 4 and 5 are the NR (5G) display types
        int networkType = (overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5) ? 10 : 5;
        this.monitor.update(networkType);
    }
}
