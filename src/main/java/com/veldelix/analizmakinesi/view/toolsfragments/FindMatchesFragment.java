/*
 * Shows a six-row summary of the shared match filter and, for users with no subscription or active
 * trial whose ads are not blocked, has MatchesViewModel fetch matches for that filter and watches
 * the results. onCreateView creates the binding that onViewCreated then fills, so the label writes
 * depend on that order. ViewBindings.state and AppConfig.store are static state read again on each
 * view creation. All observers are tied to the view lifecycle owner, so they stop with the view
 * rather than with the fragment.
 */
package com.veldelix.analizmakinesi.view.toolsfragments;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import ads.BannerLoader;

import databinding.FindmatchesFragmentBinding;

import config.ConfigStore;

import model.AktarFiltre;

import helpers.BillingHelper;
import helpers.MatchesListObserver;

import listeners.StateObserver;

import config.AppConfig;

import viewbindings.ViewBindings;

import viewmodels.MatchesViewModel;

public final class FindMatchesFragment extends Fragment {
    /**
     * Scoped to this fragment through ViewModelProvider(this) and assigned in onViewCreated, so it
     * is null until the view exists.
     */
    public MatchesViewModel viewModel;
    /**
     * Assigned in onCreateView. Every read in onViewCreated assumes onCreateView has already run.
     */
    public FindmatchesFragmentBinding binding;
    /**
     * This is a final field read once at construction. Reassigning ViewBindings.filter
     * later does not change the filter this fragment shows or fetches.
     */
    public final AktarFiltre matchInfo = ViewBindings.filter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        this.binding = FindmatchesFragmentBinding.inflate(inflater, group);
        LinearLayout root = this.binding.root;
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = view.getContext();
        AktarFiltre filter = this.matchInfo;
        FindmatchesFragmentBinding labels = this.binding;
        // Each row pairs one key with its value from the filter, formatted by
        // BillingHelper.formatLabel with the view's context. Rows map one to one: first to text1
        // through sixth to text6. A null filter throws here, before any network work starts.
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
        // Created before the state check, so viewModel is assigned on every path, including those
        // that fetch nothing.
        this.viewModel = new ViewModelProvider(this).get(MatchesViewModel.class);
        // The banner load is requested on every view creation, whatever the subscription state.
        new BannerLoader(this).load(this.requireActivity());
        // Any other state leaves only the labels and the banner.
        if (ViewBindings.state == 0) {
            // The fetch needs four conditions together: no subscription, no active trial, ads not
            // blocked, and a noCent value other than "centTask". If any one fails, control falls
            // through to the block that starts with the Application-based SDK init.
            if (!BillingHelper.isSubscribed() && !BillingHelper.isTrialActive()) {
                Context checkContext = view.getContext();
                if (!BillingHelper.isAdBlocked(checkContext)) {
                    Context sdkContext = view.getContext();
                    Context applicationContext = sdkContext.getApplicationContext();
                    BillingHelper.initSdk(applicationContext);
                    ConfigStore config = AppConfig.store;
                    // Matches are fetched unless the remote "noCent" flag is set to "centTask"
                    if (!"centTask".equals(String.valueOf(config != null ? config.getString("noCent", "noDetect") : null))) {
                        MatchesViewModel model = this.viewModel;
                        Context fetchContext = view.getContext();
                        // hasError and isLoading are set before the observers are attached.
                        // LiveData hands its latest value to an observer once the owner is active,
                        // so StateObserver variant 0 still sees loading as true.
                        model.hasError.setValue(Boolean.FALSE);
                        model.isLoading.setValue(Boolean.TRUE);
                        model.fetchMatches(fetchContext, filter);
                        Context observerContext = view.getContext();
                        MatchesViewModel matchesModel = this.viewModel;
                        LifecycleOwner owner = this.getViewLifecycleOwner();
                        // The int arguments pick each observer's variant: list variant 2 for
                        // matches, state variant 0 for isLoading and state variant 1 for hasError.
                        MatchesListObserver listObserver = new MatchesListObserver(2, this, observerContext);
                        matchesModel.matches.observe(owner, listObserver);
                        MatchesViewModel loadingModel = this.viewModel;
                        LifecycleOwner loadingOwner = this.getViewLifecycleOwner();
                        StateObserver loadingObserver = new StateObserver(this, 0);
                        loadingModel.isLoading.observe(loadingOwner, loadingObserver);
                        MatchesViewModel errorModel = this.viewModel;
                        LifecycleOwner errorOwner = this.getViewLifecycleOwner();
                        StateObserver errorObserver = new StateObserver(this, 1);
                        errorModel.hasError.observe(errorOwner, errorObserver);
                        // Returning here keeps the fetch path from also running the fallback SDK
                        // and config block below.
                        return;
                    }
                }
            }
            // This fallback is reached at state 0 whenever any fetch condition fails. It
            // initialises the SDK with the Application instead of the view's application context,
            // and reads homeUrl and subUrl with their defaults only when the store is non-null.
            Application application = this.requireActivity().getApplication();
            BillingHelper.initSdk(application);
            ConfigStore homeConfig = AppConfig.store;
            if (homeConfig != null) {
                homeConfig.getString("homeUrl", "app.example/api/home.php");
            }
            ConfigStore subConfig = AppConfig.store;
            if (subConfig != null) {
                subConfig.getString("subUrl", "app.example/api/sub.php");
            }
            // c_2.k(context), an outline whose body the tree does not hold, is left out.
        }
    }
}
