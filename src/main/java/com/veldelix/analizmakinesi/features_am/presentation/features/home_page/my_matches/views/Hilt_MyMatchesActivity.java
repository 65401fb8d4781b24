/*
 * Links a MyMatchesActivity to Hilt. A context-available callback is registered during
 * construction, and a lazily created, per-instance ActivityComponentSupplier supplies the
 * component, shapes the default ViewModel factory and receives the created and destroyed notices.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_page.my_matches.views;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.ActivityComponentSupplier;
import unnamed.ContextAvailableCallback;
import unnamed.IconResources;

public abstract class Hilt_MyMatchesActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Being volatile, this field lets readers outside the lock see a supplier that another thread
     * has fully built.
     */
    public volatile ActivityComponentSupplier componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_MyMatchesActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // A ClassCastException is thrown here if the object is not a MyMatchesActivity; the byte 7
        // is passed as is.
        addOnContextAvailableListener(new ContextAvailableCallback((MyMatchesActivity) this, (byte) 7));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return IconResources.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentSupplier componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Only the first call that finds the field null under the lock builds the
                // supplier, and every later call returns that one.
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
        // This follows super.onCreate, so an overriding subclass must call super for the supplier
        // to learn the activity was created.
        componentManager().onActivityCreated();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        componentManager().onActivityDestroyed();
    }
}
