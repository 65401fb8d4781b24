/*
 * Gives a TodayBulletinActivity its Hilt wiring. The constructor registers a callback for when a
 * context becomes available, and every other member reaches the activity's single
 * ActivityComponentSupplier through componentManager(), which builds it on first demand with
 * double-checked locking.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.today_bulletin.views;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.ActivityComponentSupplier;
import unnamed.ContextAvailableCallback;
import unnamed.IconResources;

public abstract class Hilt_TodayBulletinActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentSupplier componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_TodayBulletinActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The object must be a TodayBulletinActivity at runtime or this cast throws while
        // construction is still under way; the byte 12 is passed through untouched.
        addOnContextAvailableListener(new ContextAvailableCallback((TodayBulletinActivity) this, (byte) 12));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // This method is final, so subclasses always get the IconResources-wrapped factory built
        // from the superclass default.
        return IconResources.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentSupplier componentManager() {
        if (this.componentManager == null) {
            // Without this lock, two threads passing the first null check together could each
            // build and store a separate supplier.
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
        // The supplier hears of destruction only after super.onDestroy returns, and because the
        // method is final every subclass keeps this order.
        componentManager().onActivityDestroyed();
    }
}
