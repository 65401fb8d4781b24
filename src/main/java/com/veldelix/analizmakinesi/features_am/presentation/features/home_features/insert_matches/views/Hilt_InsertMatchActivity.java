/*
 * Hooks an InsertMatchActivity into Hilt through a per-instance ActivityComponentSupplier. The
 * supplier is built on first use and then shared by the component lookup, the lifecycle notices
 * and the ViewModel factory wrapping, while the constructor registers the callback that runs once
 * a context is attached.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.insert_matches.views;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.ActivityComponentSupplier;
import unnamed.ContextAvailableCallback;
import unnamed.IconResources;

public abstract class Hilt_InsertMatchActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * This field is volatile so that a supplier published by one thread is seen fully built by
     * another reading outside the lock.
     */
    public volatile ActivityComponentSupplier componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_InsertMatchActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The callback is registered in the constructor, so it is in place before any context is
        // attached; the cast requires the object to be an InsertMatchActivity.
        addOnContextAvailableListener(new ContextAvailableCallback((InsertMatchActivity) this, (byte) 3));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's factory is passed to IconResources, and whatever comes back becomes the
        // default used for this activity's ViewModels.
        return IconResources.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentSupplier componentManager() {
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
        componentManager().onActivityCreated();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Calling super.onDestroy first means the activity has finished its own teardown before
        // the supplier hears of it.
        componentManager().onActivityDestroyed();
    }
}
