/*
 * Passes its owner and component name to ComponentConnection and adds no behaviour of its own.
 */
package unnamed;

import android.content.ComponentName;

public final class ServiceConnectionImpl extends ComponentConnection {
    public ServiceConnectionImpl(ConnectionOwner owner, ComponentName componentName) {
        super(owner, componentName);
    }
}
