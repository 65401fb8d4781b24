/*
 * Prepares a JoinActivity for Hilt. Its constructor registers a context-available callback, and
 * componentManager() lazily creates the one ActivityComponentSupplier that the component lookup,
 * the ViewModel factory override and the lifecycle hooks all depend on.
 */
package com.veldelix.analizmakinesi.features_am.presentation.main.join.views;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.ActivityComponentSupplier;
import unnamed.ContextAvailableCallback;
import unnamed.IconResources;

public abstract class Hilt_JoinActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentSupplier componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_JoinActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The object must be a JoinActivity at runtime, otherwise construction fails with
        // ClassCastException; the byte 4 goes to the callback unchanged.
        addOnContextAvailableListener(new ContextAvailableCallback((JoinActivity) this, (byte) 4));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // This method is final, so every subclass uses the IconResources result built on the
        // superclass factory.
        return IconResources.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentSupplier componentManager() {
        if (this.componentManager == null) {
            // The double-checked locking means two threads racing here still leave one supplier
            // stored in the field.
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
        // Because this method is final, subclasses cannot skip the destroyed notice, which is sent
        // after super.onDestroy.
        componentManager().onActivityDestroyed();
    }
}
