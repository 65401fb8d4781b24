/*
 * Attaches a WeeklyBulletinActivity to Hilt. One ActivityComponentSupplier per activity is created
 * lazily and safely across threads, then used for the component lookup, the default ViewModel
 * factory and the create and destroy notices, while the constructor registers a context-available
 * callback.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.weekly_bulletin.views;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.ActivityComponentSupplier;
import unnamed.ContextAvailableCallback;
import unnamed.IconResources;

public abstract class Hilt_WeeklyBulletinActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentSupplier componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_WeeklyBulletinActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Casting to WeeklyBulletinActivity ties this class to that one subclass; any other
        // subclass would throw ClassCastException here. The byte 14 goes to the callback
        // unchanged.
        addOnContextAvailableListener(new ContextAvailableCallback((WeeklyBulletinActivity) this, (byte) 14));
    }

    @Override
    public final Object generatedComponent() {
        // This delegates to the supplier, creating it if no earlier call has done so.
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return IconResources.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentSupplier componentManager() {
        // The fast path reads the volatile field without locking; only the first calls, while it
        // is still null, pay for synchronization.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentSupplier(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate is not final, so a subclass override has to call super to keep this created
        // notice.
        componentManager().onActivityCreated();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        componentManager().onActivityDestroyed();
    }
}
