/*
 * Registers the binder in a ComponentHolder's listener registry and launches ActionCoroutine for
 * the owner with code 3 on bind, 5 on resume, 0 on pause and 4 on release. Resume and pause act
 * only while attached, and release clears that flag atomically, so only one release per bind
 * launches anything.
 */
package unnamed

import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class LifecycleBinder(
    val owner: ScopeOwner
) {

    val attached = AtomicBoolean(false)
    val registered = AtomicBoolean(false)

    fun bind(holder: ComponentHolder) {
        registered.set(true)
        attached.set(true)
        synchronized(holder.lock) {
            // The registry is created on first use while holder.lock is held, so concurrent binds
            // share one registry.
            val registry = holder.registry ?: ListenerRegistry().also { holder.registry = it }
            synchronized(registry.lock) {
                registry.listeners.add(this)
            }
        }
        owner.scope.launch {
            ActionCoroutine(owner, null, 3).invoke()
        }
    }

    fun resume() {
        if (attached.get()) {
            Launcher.start(owner.scope, owner.context, ActionCoroutine(owner, null, 5))
        }
    }

    fun pause() {
        if (attached.get()) {
            Launcher.start(owner.scope, owner.context, ActionCoroutine(owner, null, 0))
        }
    }

    fun release() {
        if (!attached.getAndSet(false)) return
        Launcher.start(owner.scope, owner.context, ActionCoroutine(owner, null, 4))
    }
}
