/*
 * Registers one OnBackInvokedCallback with a fixed dispatcher and priority when b is called with
 * true, and unregisters it when called with false. The callback's class is chosen once, from the
 * SDK level.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCallbackHandler extends gv4 {
    public final OnBackInvokedCallback callback;
    public final OnBackInvokedDispatcher dispatcher;
    public final int priority;
    public boolean registered;

    public BackCallbackHandler(OnBackInvokedDispatcher dispatcher, int priority) {
        this.dispatcher = dispatcher;
        this.priority = priority;
        // Only SDK level 33 exactly gets a uo; every other level, higher or lower, gets a t35.
        this.callback = Build.VERSION.SDK_INT == 33 ? new uo(this, (byte) 2) : new t35(this);
    }

    @Override // unnamed.gv4
    public final void b(boolean enabled) {
        OnBackInvokedCallback onBackInvokedCallback = this.callback;
        // The registered flag turns a repeated call with the same value into a no-op, so the
        // callback is never registered twice.
        if (enabled && !this.registered) {
            this.dispatcher.registerOnBackInvokedCallback(this.priority, onBackInvokedCallback);
            this.registered = true;
        } else if (!enabled && this.registered) {
            this.dispatcher.unregisterOnBackInvokedCallback(onBackInvokedCallback);
            this.registered = false;
        }
    }
}
