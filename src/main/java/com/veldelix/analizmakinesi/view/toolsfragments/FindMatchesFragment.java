package com.veldelix.analizmakinesi.view.toolsfragments;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.f1_2;
import androidx.fragment.app.x_2;
import androidx.lifecycle.z0_2;

import ads.BannerLoader;

import banners.BannerHelper;

import binding.ToolsFragmentBinding;

import config.ConfigStore;

import coroutines.CoroutineLauncher;

import filter.AktarFiltre;

import helpers.BillingHelper;
import helpers.MatchesListObserver;

import listeners.StateObserver;

import prefs.AppConfig;

import scope.ViewModelScopes;

import viewmodels.FetchMatchesBlock;
import viewmodels.MatchesViewModel;

import views.ViewBindings;

/**
 * Shows the six key/value pairs of the default filter as labels. When the subscription, ad and
 * remote-flag checks all pass, it also fetches matches for that filter through MatchesViewModel.
 */
public final class FindMatchesFragment extends x_2 {
    public MatchesViewModel viewModel;
    public ToolsFragmentBinding binding;
    /**
     * This is a final field read once at construction. Reassigning ViewBindings.defaultFilter
     * later does not change the filter this fragment shows or fetches.
     */
    public final AktarFiltre matchInfo = ViewBindings.defaultFilter;
    public BannerHelper bannerHelper;

    @Override
    public final void D(Bundle bundle) {
        super.D(bundle);
    }

    @Override
    public final View E(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // P reads this.binding without a null check, so this method must have run before P.
        this.binding = ToolsFragmentBinding.inflate(inflater, group);
        LinearLayout root = this.binding.root;
        return root;
    }

    @Override
    public final void P(View view) {
        Context context = view.getContext();
        AktarFiltre filter = this.matchInfo;
        ToolsFragmentBinding labels = this.binding;
        // The labels are filled before any check, so they appear on every path, even when state is
        // not 0.
        labels.text1.setText(BillingHelper.formatLabel(context, filter.firstKey, filter.firstValue));
        labels = this.binding;
        labels.text2.setText(BillingHelper.formatLabel(context, filter.secondKey, filter.secondValue));
        labels = this.binding;
        labels.text3.setText(BillingHelper.formatLabel(context, filter.thirdKey, filter.thirdValue));
        labels = this.binding;
        labels.text4.setText(BillingHelper.formatLabel(context, filter.fourthKey, filter.fourthValue));
        labels = this.binding;
        labels.text5.setText(BillingHelper.formatLabel(context, filter.fifthKey, filter.fifthValue));
        labels = this.binding;
        labels.text6.setText(BillingHelper.formatLabel(context, filter.sixthKey, filter.sixthValue));
        this.viewModel = (MatchesViewModel) new androidx.activity.result.c_2((z0_2) this).n(MatchesViewModel.class);
        new BannerLoader(this).load(this.S());
        // Any state other than 0 stops here. The labels, view model and banner are set up, but
        // nothing is fetched and no observer is attached.
        if (ViewBindings.state == 0) {
            // All four checks must pass to fetch: not subscribed, no active trial, ads not
            // blocked, and the flag below not equal to "centTask". If any check fails, control
            // drops to the fallback block after these ifs.
            if (!BillingHelper.isSubscribed() && !BillingHelper.isTrialActive()) {
                Context checkContext = view.getContext();
                if (!BillingHelper.isAdBlocked(checkContext)) {
                    Context sdkContext = view.getContext();
                    BillingHelper helper = AppConfig.billingHelper;
                    Context applicationContext = sdkContext.getApplicationContext();
                    BillingHelper.initSdk(applicationContext);
                    ConfigStore config = AppConfig.configStore;
                    // Matches are fetched unless the remote "noCent" flag is set to "centTask"
                    if (!"centTask".equals(String.valueOf(config != null ? config.getString("noCent", "noDetect") : null))) {
                        MatchesViewModel model = this.viewModel;
                        Context fetchContext = view.getContext();
                        // The error flag is cleared and loading raised before the launch, so the
                        // fetch starts from a clean state.
                        model.hasError.i(Boolean.FALSE);
                        model.isLoading.i(Boolean.TRUE);
                        CoroutineLauncher.launch(ViewModelScopes.scopeOf(model), null, new FetchMatchesBlock(model, fetchContext, filter, null), 3);
                        Context observerContext = view.getContext();
                        MatchesViewModel matchesModel = this.viewModel;
                        f1_2 owner = this.u();
                        MatchesListObserver listObserver = new MatchesListObserver(2, this, observerContext);
                        matchesModel.matches.d(owner, listObserver);
                        MatchesViewModel loadingModel = this.viewModel;
                        f1_2 loadingOwner = this.u();
                        StateObserver loadingObserver = new StateObserver(this, 0);
                        loadingModel.isLoading.d(loadingOwner, loadingObserver);
                        MatchesViewModel errorModel = this.viewModel;
                        f1_2 errorOwner = this.u();
                        StateObserver errorObserver = new StateObserver(this, 1);
                        errorModel.hasError.d(errorOwner, errorObserver);
                        // Returning here keeps the fallback block from also running on the fetch
                        // path.
                        return;
                    }
                }
            }
            // This point is reached when the user is subscribed or on trial, ads are blocked, or
            // the flag is "centTask". No fetch is started and no observer is registered on this
            // path.
            Application application = this.S().getApplication();
            BillingHelper helper = AppConfig.billingHelper;
            BillingHelper.initSdk(application);
            ConfigStore homeConfig = AppConfig.configStore;
            if (homeConfig != null) {
                homeConfig.getString("homeUrl", "app.example/api/home.php");
            }
            ConfigStore subConfig = AppConfig.configStore;
            if (subConfig != null) {
                subConfig.getString("subUrl", "app.example/api/sub.php");
            }
            Context fallbackContext = view.getContext();
            androidx.activity.result.c_2.k(fallbackContext);
        }
    }
}
