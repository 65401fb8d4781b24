/*
 * Injects MatchSyncService's dependencies when the service is created. It lazily makes a
 * ServiceComponentManager and casts its component to ServiceComponentImpl to reach the app-wide
 * AppComponent. From that component it assigns the match repository, the auth repository as
 * remoteUserRepository, a FileValidator wrapped around that match repository, and the network
 * status use case.
 */
package com.veldelix.analizmakinesi.features_am.data.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.AppComponent;
import unnamed.ServiceComponentImpl;

/**
 * Only MatchSyncService may extend this class. It fills the service's @Inject fields from the app's
 * singleton component before the service's own onCreate runs.
 */
public abstract class Hilt_MatchSyncService extends Service implements GeneratedComponentManager<Object> {
    /**
     * Created on first use with double-checked locking; volatile makes the finished manager
     * visible to other threads.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public void onCreate() {
        // inject runs before super.onCreate, so the fields are already set when the subclass's
        // onCreate body runs.
        inject();
        super.onCreate();
    }

    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // The flag turns any later call into a no-op, so the fields are assigned only once per
            // service instance.
            injected = true;
            AppComponent component = ((ServiceComponentImpl) generatedComponent()).singletonComponent;
            MatchSyncService service = (MatchSyncService) this;
            service.matchRepository = component.getMatchRepositoryProvider().get();
            service.remoteUserRepository = component.getAuthRepositoryProvider().get();
            // Built after matchRepository because it wraps the instance just assigned.
            service.matchRepositoryWrapper = new unnamed.FileValidator(service.matchRepository);
            service.networkStatusUseCase = component.getNetworkStatusProvider().get();
        }
    }
}
