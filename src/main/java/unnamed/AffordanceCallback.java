/*
 * Listener interface for affordance lifecycle events; the shown, dismissed and error events carry
 * a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface AffordanceCallback {
    void onAffordanceEnded();

    void onAffordanceStarted();

    void onDeepLinkStarted();

    void onDismissed(Bundle bundle);

    void onError(Bundle bundle);

    void onShown(Bundle bundle);
}
