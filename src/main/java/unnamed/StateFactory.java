/*
 * Provides a new SchedulerTask on every get, built from the current values of four injected
 * providers: an Executor, two ServiceComponent sources and a WorkEnqueuer from a scoped provider.
 * Nothing is cached here, so each call asks each provider again, and a provider yielding the wrong
 * type fails with ClassCastException.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class StateFactory implements InstanceProvider {
    public final InstanceProvider executor;
    public final InstanceProvider registryProvider;
    public final ScopedProvider enqueuer;
    public final InstanceProvider lifecycleRuntimeProvider;

    public StateFactory(InstanceProvider executor, InstanceProvider registryProvider, ScopedProvider enqueuer,
            InstanceProvider lifecycleRuntimeProvider) {
        this.executor = executor;
        this.registryProvider = registryProvider;
        this.enqueuer = enqueuer;
        this.lifecycleRuntimeProvider = lifecycleRuntimeProvider;
    }

    @Override
    public final Object get() {
        return new SchedulerTask((Executor) this.executor.get(), (ServiceComponent) this.registryProvider.get(),
                (WorkEnqueuer) this.enqueuer.get(), (ServiceComponent) this.lifecycleRuntimeProvider.get(), (byte) 10);
    }
}
