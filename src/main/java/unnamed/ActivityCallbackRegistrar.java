/*
 * Registers a new LifecycleReporter.Callbacks on the given activity's lifecycle callbacks.
 */
package unnamed;

import android.app.Activity;

public final class ActivityCallbackRegistrar {
    public static void registerActivityCallbacks(Activity activity) {
        activity.registerActivityLifecycleCallbacks(new LifecycleReporter.Callbacks());
    }
}
