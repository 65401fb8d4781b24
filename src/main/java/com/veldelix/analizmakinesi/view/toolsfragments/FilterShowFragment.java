package com.veldelix.analizmakinesi.view.toolsfragments;

import android.os.Bundle;
import android.support.v4.media.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.c_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewLifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.veldelix.analizmakinesi.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import actions.AddFilterClickListener;

import common.StringUtils;

import coroutines.CoroutineBuilders;

import intrinsics.Intrinsics;

import listeners.FilterShowObserver;

import network.NetworkUtils;

import setup.FilterShowSetup;

import viewbindings.ViewBindings;

import viewmodels.FilterShowViewModel;

/**
 * Screen that shows the filter list from FilterShowViewModel, with an add button and a progress
 * bar. Field binding is null until onCreateView finishes, and every later read of it is
 * null-checked.
 */
public final class FilterShowFragment extends Fragment {
    public static final int INITIAL_INDEX;
    public FilterShowViewModel viewmodel;
    public b_2 binding;

    static {
        INITIAL_INDEX = 0;
    }

    @Override
    public final void D(Bundle savedInstanceState) {
        super.D(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // With attachToRoot false, inflate returns the layout's own root, which the
        // CoordinatorLayout cast below relies on.
        View view = inflater.inflate(R.layout.filtershow_fragment, container, false);
        // Lookups are nested in a fixed order. id is updated before each one, so the exception
        // names the first missing view.
        int id = R.id.add_filter;
        FloatingActionButton addFilter = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.add_filter);
        if (addFilter != null) {
            id = R.id.filter_no;
            TextView filterNo = (TextView) ViewBindings.findChildViewById(view, R.id.filter_no);
            if (filterNo != null) {
                id = R.id.filter_progress;
                ProgressBar filterProgress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.filter_progress);
                if (filterProgress != null) {
                    id = R.id.filtershow_title;
                    TextView filtershowTitle = (TextView) ViewBindings.findChildViewById(view, R.id.filtershow_title);
                    if (filtershowTitle != null) {
                        id = R.id.home_const_layout_filtershow;
                        ConstraintLayout homeLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.home_const_layout_filtershow);
                        if (homeLayout != null) {
                            id = R.id.linearlayout_filtershow;
                            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.linearlayout_filtershow);
                            if (contentLayout != null) {
                                id = R.id.recycler_view_filter;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view_filter);
                                if (recyclerView != null) {
                                    // Arguments are positional and must follow b_2's constructor
                                    // order. Swapping views of the same type still compiles.
                                    CoordinatorLayout root = (CoordinatorLayout) (this.binding = new b_2((CoordinatorLayout) view,
                                            addFilter, filterNo, filterProgress, filtershowTitle, homeLayout, contentLayout, recyclerView, 2)).b;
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

    /**
     * The reload runs only when filterListChanged equals "Yes". Any other value skips it.
     */
    @Override
    public final void L() {
        // Reload the list when another screen has flagged a change
        if (Intrinsics.areEqual(CoroutineBuilders.filterListChanged, "Yes")) {
            // A new load is requested only when filterLoadState is 0. Otherwise the observers are
            // attached again without a new load.
            if (ViewBindings.filterLoadState == 0) {
                FilterShowViewModel viewmodel = this.viewmodel;
                if (viewmodel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
                    throw null;
                }
                viewmodel.loadFilters();
            }
            try {
                b_2 binding = this.binding;
                Intrinsics.checkNotNull(binding);
                ((ProgressBar) binding.e).setVisibility(View.VISIBLE);
                b_2 recyclerBinding = this.binding;
                Intrinsics.checkNotNull(recyclerBinding);
                ((RecyclerView) recyclerBinding.i).setVisibility(View.GONE);
                b_2 emptyBinding = this.binding;
                Intrinsics.checkNotNull(emptyBinding);
                ((TextView) emptyBinding.d).setVisibility(View.GONE);
                this.observeFilters();
                // The flag is cleared only after observeFilters returns. If anything above throws,
                // it stays "Yes" and the next call tries again, while the error is only printed to
                // standard output.
                CoroutineBuilders.filterListChanged = "No";
            } catch (Exception e) {
                String message = StringUtils.concat("Hata: ", e.getLocalizedMessage());
                System.out.println((Object) message);
            }
        }
        // This stands in for the super call. The fragment machinery checks mCalled after this
        // callback and throws if it is still false.
        this.mCalled = true;
    }

    /**
     * viewmodel is assigned first because observeFilters throws when it is missing. binding from
     * onCreateView must also exist.
     */
    @Override
    public final void P(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The view model is requested with this fragment as its ViewModelStoreOwner.
        FilterShowViewModel filterShowViewModel = this.viewmodel = (FilterShowViewModel) new c_2((ViewModelStoreOwner) this).n(FilterShowViewModel.class);
        if (ViewBindings.filterLoadState == 0) {
            filterShowViewModel.loadFilters();
        }
        b_2 binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((TextView) binding.d).setVisibility(View.GONE);
        NetworkUtils.isConnected(this.S());
        this.observeFilters();
        b_2 buttonBinding = this.binding;
        Intrinsics.checkNotNull(buttonBinding);
        ((FloatingActionButton) buttonBinding.c).setOnClickListener(new AddFilterClickListener(5));
    }

    /**
     * Runs FilterShowSetup first, then attaches one observer each to filterList, errorState and
     * loadingState, all bound to the view's lifecycle owner. Calling this with no view makes
     * getViewLifecycleOwner throw. Each call registers new observer instances.
     */
    public final void observeFilters() {
        new FilterShowSetup(this).prepare(this.S());
        FilterShowViewModel viewmodel = this.viewmodel;
        if (viewmodel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
            throw null;
        }
        FragmentViewLifecycleOwner listOwner = this.getViewLifecycleOwner();
        FilterShowObserver listObserver = new FilterShowObserver(this, 0);
        viewmodel.filterList.observe(listOwner, listObserver);
        FilterShowViewModel errorViewModel = this.viewmodel;
        if (errorViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
            throw null;
        }
        FragmentViewLifecycleOwner errorOwner = this.getViewLifecycleOwner();
        FilterShowObserver errorObserver = new FilterShowObserver(this, 1);
        errorViewModel.errorState.observe(errorOwner, errorObserver);
        FilterShowViewModel loadingViewModel = this.viewmodel;
        if (loadingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
            throw null;
        }
        FragmentViewLifecycleOwner loadingOwner = this.getViewLifecycleOwner();
        FilterShowObserver loadingObserver = new FilterShowObserver(this, 2);
        loadingViewModel.loadingState.observe(loadingOwner, loadingObserver);
    }
}
