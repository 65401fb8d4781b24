/*
 * Prepares a MatchDetailsActivity for Hilt. A context-available callback is registered at
 * construction, and a single ActivityComponentSupplier, created lazily under a lock, answers
 * generatedComponent(), wraps the default ViewModel factory and follows onCreate and onDestroy.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.ActivityComponentSupplier;
import unnamed.ContextAvailableCallback;
import unnamed.IconResources;

public abstract class Hilt_MatchDetailsActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentSupplier componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_MatchDetailsActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The cast fails with ClassCastException for any runtime class other than
        // MatchDetailsActivity; the byte 6 is handed to the callback as is.
        addOnContextAvailableListener(new ContextAvailableCallback((MatchDetailsActivity) this, (byte) 6));
    }

    @Override
    public final Object generatedComponent() {
        // The first caller, from any method, builds the supplier here; later calls reuse the same
        // instance.
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return IconResources.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentSupplier componentManager() {
        if (this.componentManager == null) {
            // The lock object is final and private to this instance, so two activities never block
            // each other; the null check is repeated because another thread may have filled the
            // field while this one waited.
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
        // The supplier's created notice follows super.onCreate; a subclass overriding onCreate
        // must call super or the notice is lost.
        componentManager().onActivityCreated();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        componentManager().onActivityDestroyed();
    }
}
