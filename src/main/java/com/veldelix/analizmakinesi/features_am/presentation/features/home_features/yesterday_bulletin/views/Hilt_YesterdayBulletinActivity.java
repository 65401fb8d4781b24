/*
 * Sets up a YesterdayBulletinActivity for Hilt. The constructor registers a context-available
 * callback; after that, generatedComponent(), the ViewModel factory override and the two lifecycle
 * hooks all share one ActivityComponentSupplier, which componentManager() creates once and caches
 * in a volatile field.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.yesterday_bulletin.views;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.ActivityComponentSupplier;
import unnamed.ContextAvailableCallback;
import unnamed.IconResources;

public abstract class Hilt_YesterdayBulletinActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentSupplier componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_YesterdayBulletinActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The cast succeeds only when the running class is YesterdayBulletinActivity; the byte 15
        // is forwarded to the callback without change.
        addOnContextAvailableListener(new ContextAvailableCallback((YesterdayBulletinActivity) this, (byte) 15));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory the superclass would return is wrapped through IconResources and becomes the
        // default for this activity.
        return IconResources.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentSupplier componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The field is checked again inside the lock because a thread that waited here may
                // find a supplier already stored by the thread ahead of it.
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
        // This is final and calls super first, so the destroyed notice always follows the
        // activity's own teardown.
        componentManager().onActivityDestroyed();
    }
}
