/*
 * Wires a HomeActivity into Hilt. A callback registered at construction handles the moment a
 * context is available, and one lazily built ActivityComponentSupplier per activity serves the
 * component and the ViewModel factory and follows onCreate and onDestroy.
 */
package com.veldelix.analizmakinesi.features_am.presentation.main.main.views;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.ActivityComponentSupplier;
import unnamed.ContextAvailableCallback;
import unnamed.IconResources;

public abstract class Hilt_HomeActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentSupplier componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_HomeActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The cast requires a HomeActivity at runtime; the byte 2 is handed to the callback
        // unchanged.
        addOnContextAvailableListener(new ContextAvailableCallback((HomeActivity) this, (byte) 2));
    }

    @Override
    public final Object generatedComponent() {
        // This builds the supplier on first use, so it works even when it is called before
        // onCreate.
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return IconResources.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentSupplier componentManager() {
        // The volatile check skips the lock after the first creation, and the recheck inside stops
        // a second supplier being built.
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
        // Overrides of onCreate need to call super, or the supplier never receives this created
        // notice.
        componentManager().onActivityCreated();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        componentManager().onActivityDestroyed();
    }
}
