/*
 * Gives a PhoneVerificationActivity its Hilt wiring. Unlike the other activities here, it extends
 * ComponentActivity directly rather than BaseActivity. A context-available callback is registered
 * at construction, and a lazily created ActivityComponentSupplier handles the component, the
 * default ViewModel factory and the lifecycle notices.
 */
package com.veldelix.analizmakinesi.features_am.presentation.main.main.views;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.ActivityComponentSupplier;
import unnamed.ContextAvailableCallback;
import unnamed.IconResources;

public abstract class Hilt_PhoneVerificationActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentSupplier componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_PhoneVerificationActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The cast fails with ClassCastException unless the object is a PhoneVerificationActivity;
        // the byte 10 is forwarded to the callback as is.
        addOnContextAvailableListener(new ContextAvailableCallback((PhoneVerificationActivity) this, (byte) 10));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default here comes from ComponentActivity itself, because no BaseActivity
        // sits in between.
        return IconResources.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentSupplier componentManager() {
        // This uses double-checked locking on a volatile field, so there is one supplier per
        // activity even under concurrent first calls.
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
        // This created notice follows super.onCreate, and an overriding subclass must call super
        // to keep it.
        componentManager().onActivityCreated();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        componentManager().onActivityDestroyed();
    }
}
