/*
 * Shows a list of filters with a progress bar, a filterNo text and an add button. onCreateView
 * checks the layout's views and stores them in a FiltershowFragmentBinding. onViewCreated obtains
 * the FilterShowViewModel, asks it to load filters when filterLoadState is 0, and registers
 * observers on its filterList, errorState and loadingState LiveData. When
 * CoroutineBuilders.filterListChanged equals "Yes", onResume shows the progress bar, hides the
 * list and filterNo, re-registers the observers and resets the flag to "No". The binding lives
 * from onCreateView to onDestroyView.
 */
package com.veldelix.analizmakinesi.view.toolsfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.veldelix.analizmakinesi.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import actions.AddFilterClickListener;

import coroutines.CoroutineBuilders;

import databinding.FiltershowFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

import listeners.FilterShowObserver;

import network.NetworkUtils;

import setup.FilterShowSetup;

import viewmodels.FilterShowViewModel;

public final class FilterShowFragment extends Fragment {
    public static final int INITIAL_INDEX;
    /**
     * Assigned in onViewCreated. onResume and observeFilters throw if they run before that.
     */
    public FilterShowViewModel viewmodel;
    /**
     * Non-null only between onCreateView and onDestroyView, so every read asserts it first.
     */
    public FiltershowFragmentBinding binding;

    static {
        INITIAL_INDEX = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to container here, because the fragment manager adds the returned view.
        View view = inflater.inflate(R.layout.filtershow_fragment, container, false);
        // id is advanced before each lookup, so if one fails the exception below names that view.
        // The nested checks stop at the first missing view.
        int id = R.id.add_filter;
        FloatingActionButton addFilter = ViewBindings.findChildViewById(view, R.id.add_filter);
        if (addFilter != null) {
            id = R.id.filter_no;
            TextView filterNo = ViewBindings.findChildViewById(view, R.id.filter_no);
            if (filterNo != null) {
                id = R.id.filter_progress;
                ProgressBar filterProgress = ViewBindings.findChildViewById(view, R.id.filter_progress);
                if (filterProgress != null) {
                    id = R.id.filtershow_title;
                    TextView filtershowTitle = ViewBindings.findChildViewById(view, R.id.filtershow_title);
                    if (filtershowTitle != null) {
                        id = R.id.home_const_layout_filtershow;
                        ConstraintLayout homeLayout = ViewBindings.findChildViewById(view, R.id.home_const_layout_filtershow);
                        if (homeLayout != null) {
                            id = R.id.linearlayout_filtershow;
                            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, R.id.linearlayout_filtershow);
                            if (contentLayout != null) {
                                id = R.id.recycler_view_filter;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view_filter);
                                if (recyclerView != null) {
                                    // Arguments are positional and must follow the binding's constructor
                                    // order. Swapping views of the same type still compiles.
                                    CoordinatorLayout root = (this.binding = new FiltershowFragmentBinding((CoordinatorLayout) view,
                                            addFilter, filterNo, filterProgress, filtershowTitle, homeLayout, contentLayout, recyclerView)).root;
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        // Reload the list when another screen has flagged a change
        if (Intrinsics.areEqual(CoroutineBuilders.filterListChanged, "Yes")) {
            // Reloads only when filterLoadState is 0, the same condition onViewCreated uses. The
            // views and observers below are reset either way.
            if (viewbindings.ViewBindings.filterLoadState == 0) {
                FilterShowViewModel viewmodel = this.viewmodel;
                if (viewmodel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
                    throw null;
                }
                viewmodel.loadFilters();
            }
            // Any failure here, such as a null binding or an unavailable view lifecycle owner, is
            // printed and swallowed. filterListChanged then stays "Yes", so the next resume tries
            // again.
            try {
                FiltershowFragmentBinding binding = this.binding;
                Intrinsics.checkNotNull(binding);
                binding.filterProgress.setVisibility(View.VISIBLE);
                FiltershowFragmentBinding recyclerBinding = this.binding;
                Intrinsics.checkNotNull(recyclerBinding);
                recyclerBinding.recyclerView.setVisibility(View.GONE);
                FiltershowFragmentBinding emptyBinding = this.binding;
                Intrinsics.checkNotNull(emptyBinding);
                emptyBinding.filterNo.setVisibility(View.GONE);
                // Observers are removed before observeFilters adds new ones. Without this, each
                // resume with the flag set would stack one more observer on each of the three
                // LiveData, and every update would be handled once more.
                LifecycleOwner viewOwner = this.getViewLifecycleOwner();
                this.viewmodel.filterList.removeObservers(viewOwner);
                this.viewmodel.errorState.removeObservers(viewOwner);
                this.viewmodel.loadingState.removeObservers(viewOwner);
                this.observeFilters();
                // Reset only after the observers are back in place.
                CoroutineBuilders.filterListChanged = "No";
            } catch (Exception e) {
                String message = "Hata: " + e.getLocalizedMessage();
                System.out.println((Object) message);
            }
        }
        super.onResume();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old views be collected once the view is destroyed, even
        // while the fragment instance is kept, for example on the back stack.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Scoped to this fragment, so a re-created view reuses the same view model and its data.
        FilterShowViewModel filterShowViewModel = this.viewmodel = new ViewModelProvider(this).get(FilterShowViewModel.class);
        if (viewbindings.ViewBindings.filterLoadState == 0) {
            filterShowViewModel.loadFilters();
        }
        FiltershowFragmentBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.filterNo.setVisibility(View.GONE);
        NetworkUtils.isConnected(this.requireActivity());
        this.observeFilters();
        FiltershowFragmentBinding buttonBinding = this.binding;
        Intrinsics.checkNotNull(buttonBinding);
        buttonBinding.addFilter.setOnClickListener(new AddFilterClickListener(5));
    }

    public final void observeFilters() {
        // FilterShowSetup.prepare runs with the activity before the observers are attached. It
        // runs again each time onResume re-registers them.
        new FilterShowSetup(this).prepare(this.requireActivity());
        FilterShowViewModel viewmodel = this.viewmodel;
        if (viewmodel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
            throw null;
        }
        // All three observers use the view lifecycle owner, so they are removed automatically when
        // the view is destroyed. Each FilterShowObserver gets a different int, 0, 1 or 2, one per
        // LiveData.
        LifecycleOwner listOwner = this.getViewLifecycleOwner();
        FilterShowObserver listObserver = new FilterShowObserver(this, 0);
        viewmodel.filterList.observe(listOwner, listObserver);
        FilterShowViewModel errorViewModel = this.viewmodel;
        if (errorViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
            throw null;
        }
        LifecycleOwner errorOwner = this.getViewLifecycleOwner();
        FilterShowObserver errorObserver = new FilterShowObserver(this, 1);
        errorViewModel.errorState.observe(errorOwner, errorObserver);
        FilterShowViewModel loadingViewModel = this.viewmodel;
        if (loadingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
            throw null;
        }
        LifecycleOwner loadingOwner = this.getViewLifecycleOwner();
        FilterShowObserver loadingObserver = new FilterShowObserver(this, 2);
        loadingViewModel.loadingState.observe(loadingOwner, loadingObserver);
    }
}
