/*
 * Builds the filter screen and wires its controls. onCreateView inflates the layout, checks that
 * the required child views are present and stores most of them in an AppRepository binding.
 * onViewCreated then obtains the FilterViewModel, starts a FilterLoadTask coroutine on it, wires
 * the same-matches switch and hands the date, ligspinner, filtre, oran and spinnerOran views to a
 * new FilterController. A non-cancelable loading dialog is shown while the view model's
 * loadingState is observed, and onResume shows it again when AppState.pendingReload is 1 and the
 * device is connected. A separate non-cancelable help dialog is built from its own layout and its
 * listener is attached to the help button. The binding must exist before onViewCreated runs, and
 * viewmodel must be set before showLoadingDialog is called.
 */
package com.veldelix.analizmakinesi.view.toolsfragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.veldelix.analizmakinesi.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dialogs.HelpClickListener;

import common.AnalysisViewModel;
import common.ResultsViewModel;
import common.StatsViewModel;

import controllers.FilterController;

import databinding.AppRepository;
import databinding.HelpBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import listeners.CloseHelpListener;
import listeners.LoadingDialogObserver;
import listeners.SameMatchesListener;

import network.NetworkUtils;

import state.AppState;

import viewmodels.FilterLoadTask;
import viewmodels.FilterViewModel;

public final class FilterFragment extends Fragment {
    /**
     * Fixed at 0 by the static initializer below.
     */
    public static final int INITIAL_INDEX;
    /**
     * Assigned in onViewCreated. showLoadingDialog throws an uninitialized-property exception if
     * it runs before then, so this assignment must come before the first dialog.
     */
    public FilterViewModel viewmodel;
    /**
     * Created by setupFilterSpinners, which also gives it its analysis, results and stats view
     * models.
     */
    public FilterController filterController;
    /**
     * Built in onViewCreated with the help layout as its content and made non-cancelable, so the
     * back key and taps outside it do not close it.
     */
    public AlertDialog helpDialog;
    /**
     * Holds the views found in onCreateView. Each later method re-reads it and asserts it is
     * non-null, so any method that runs before onCreateView throws a NullPointerException.
     */
    public AppRepository binding;

    static {
        INITIAL_INDEX = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Only delegates to the superclass; all setup waits until the view exists.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false means the view is not attached to container here, because the fragment
        // manager adds the returned view itself.
        View view = inflater.inflate(R.layout.filtrefragment, container, false);
        // Each required view is looked up in turn; the first missing one is reported by its id
        int id;
        // Breaking out of this labeled block skips the binding and falls through to the exception
        // below, with id still holding the id being checked. For example, if filtre_3_spinner is
        // absent, the lookups from analizButton through filtre_2_spinner succeed, id is left at
        // R.id.filtre_3_spinner, and the message names that resource.
        bind:
        {
            id = R.id.analizButton;
            FloatingActionButton analizButton = ViewBindings.findChildViewById(view, R.id.analizButton);
            if (analizButton == null) break bind;
            id = R.id.constraintLayout_filterscan;
            // Views such as this layout are only checked for presence. They are not stored in the
            // binding, so code that reads the binding cannot reach them.
            if (ViewBindings.findChildViewById(view, R.id.constraintLayout_filterscan) == null) break bind;
            id = R.id.filre_sec;
            if (ViewBindings.findChildViewById(view, R.id.filre_sec) == null) break bind;
            id = R.id.filter_title_filterscan;
            if (ViewBindings.findChildViewById(view, R.id.filter_title_filterscan) == null) break bind;
            id = R.id.filtre_1_spinner;
            TextView filtre1Spinner = ViewBindings.findChildViewById(view, R.id.filtre_1_spinner);
            if (filtre1Spinner == null) break bind;
            id = R.id.filtre_2_spinner;
            TextView filtre2Spinner = ViewBindings.findChildViewById(view, R.id.filtre_2_spinner);
            if (filtre2Spinner == null) break bind;
            id = R.id.filtre_3_spinner;
            TextView filtre3Spinner = ViewBindings.findChildViewById(view, R.id.filtre_3_spinner);
            if (filtre3Spinner == null) break bind;
            id = R.id.filtre_4_spinner;
            TextView filtre4Spinner = ViewBindings.findChildViewById(view, R.id.filtre_4_spinner);
            if (filtre4Spinner == null) break bind;
            id = R.id.filtre_5_spinner;
            TextView filtre5Spinner = ViewBindings.findChildViewById(view, R.id.filtre_5_spinner);
            if (filtre5Spinner == null) break bind;
            id = R.id.filtre_6_spinner;
            TextView filtre6Spinner = ViewBindings.findChildViewById(view, R.id.filtre_6_spinner);
            if (filtre6Spinner == null) break bind;
            id = R.id.findMac;
            if (ViewBindings.findChildViewById(view, R.id.findMac) == null) break bind;
            id = R.id.help_filter;
            FloatingActionButton helpFilter = ViewBindings.findChildViewById(view, R.id.help_filter);
            if (helpFilter == null) break bind;
            id = R.id.ligspinnerTextview;
            TextView ligspinnerTextview = ViewBindings.findChildViewById(view, R.id.ligspinnerTextview);
            if (ligspinnerTextview == null) break bind;
            id = R.id.oran_1_text;
            TextView oran1Text = ViewBindings.findChildViewById(view, R.id.oran_1_text);
            if (oran1Text == null) break bind;
            id = R.id.oran_2_text;
            TextView oran2Text = ViewBindings.findChildViewById(view, R.id.oran_2_text);
            if (oran2Text == null) break bind;
            id = R.id.oran_3_text;
            TextView oran3Text = ViewBindings.findChildViewById(view, R.id.oran_3_text);
            if (oran3Text == null) break bind;
            id = R.id.oran_4_text;
            TextView oran4Text = ViewBindings.findChildViewById(view, R.id.oran_4_text);
            if (oran4Text == null) break bind;
            id = R.id.oran_5_text;
            TextView oran5Text = ViewBindings.findChildViewById(view, R.id.oran_5_text);
            if (oran5Text == null) break bind;
            id = R.id.oran_6_text;
            TextView oran6Text = ViewBindings.findChildViewById(view, R.id.oran_6_text);
            if (oran6Text == null) break bind;
            id = R.id.oran_sec;
            if (ViewBindings.findChildViewById(view, R.id.oran_sec) == null) break bind;
            id = R.id.relativeBahis1;
            if (ViewBindings.findChildViewById(view, R.id.relativeBahis1) == null) break bind;
            id = R.id.relativeBahis2;
            if (ViewBindings.findChildViewById(view, R.id.relativeBahis2) == null) break bind;
            id = R.id.relativeBahis3;
            if (ViewBindings.findChildViewById(view, R.id.relativeBahis3) == null) break bind;
            id = R.id.relativeBahis4;
            if (ViewBindings.findChildViewById(view, R.id.relativeBahis4) == null) break bind;
            id = R.id.relativeBahis5;
            if (ViewBindings.findChildViewById(view, R.id.relativeBahis5) == null) break bind;
            id = R.id.relativeBahis6;
            if (ViewBindings.findChildViewById(view, R.id.relativeBahis6) == null) break bind;
            id = R.id.relativeLig;
            if (ViewBindings.findChildViewById(view, R.id.relativeLig) == null) break bind;
            id = R.id.relativeOran1;
            if (ViewBindings.findChildViewById(view, R.id.relativeOran1) == null) break bind;
            id = R.id.relativeOran2;
            if (ViewBindings.findChildViewById(view, R.id.relativeOran2) == null) break bind;
            id = R.id.relativeOran3;
            if (ViewBindings.findChildViewById(view, R.id.relativeOran3) == null) break bind;
            id = R.id.relativeOran4;
            if (ViewBindings.findChildViewById(view, R.id.relativeOran4) == null) break bind;
            id = R.id.relativeOran5;
            if (ViewBindings.findChildViewById(view, R.id.relativeOran5) == null) break bind;
            id = R.id.relativeOran6;
            if (ViewBindings.findChildViewById(view, R.id.relativeOran6) == null) break bind;
            id = R.id.relativeTarihSpinner;
            if (ViewBindings.findChildViewById(view, R.id.relativeTarihSpinner) == null) break bind;
            id = R.id.same_matches_filterscan;
            Switch sameMatchesFilterscan = ViewBindings.findChildViewById(view, R.id.same_matches_filterscan);
            if (sameMatchesFilterscan == null) break bind;
            id = R.id.scrollView_filterscan;
            if (ViewBindings.findChildViewById(view, R.id.scrollView_filterscan) == null) break bind;
            id = R.id.spinner_oran_1;
            TextView spinnerOran1 = ViewBindings.findChildViewById(view, R.id.spinner_oran_1);
            if (spinnerOran1 == null) break bind;
            id = R.id.spinner_oran_2;
            TextView spinnerOran2 = ViewBindings.findChildViewById(view, R.id.spinner_oran_2);
            if (spinnerOran2 == null) break bind;
            id = R.id.spinner_oran_3;
            TextView spinnerOran3 = ViewBindings.findChildViewById(view, R.id.spinner_oran_3);
            if (spinnerOran3 == null) break bind;
            id = R.id.spinner_oran_4;
            TextView spinnerOran4 = ViewBindings.findChildViewById(view, R.id.spinner_oran_4);
            if (spinnerOran4 == null) break bind;
            id = R.id.spinner_oran_5;
            TextView spinnerOran5 = ViewBindings.findChildViewById(view, R.id.spinner_oran_5);
            if (spinnerOran5 == null) break bind;
            id = R.id.spinner_oran_6;
            TextView spinnerOran6 = ViewBindings.findChildViewById(view, R.id.spinner_oran_6);
            if (spinnerOran6 == null) break bind;
            id = R.id.spinnerTarih;
            Spinner spinnerTarih = ViewBindings.findChildViewById(view, R.id.spinnerTarih);
            if (spinnerTarih == null) break bind;
            // The cast requires the layout's root to be a CoordinatorLayout. Any other root type
            // fails here with a ClassCastException instead of going through the missing-view path.
            CoordinatorLayout root = (CoordinatorLayout) view;
            id = R.id.tarigligTitle_FiltreFragment;
            if (ViewBindings.findChildViewById(view, R.id.tarigligTitle_FiltreFragment) == null) break bind;
            id = R.id.textView7;
            if (ViewBindings.findChildViewById(view, R.id.textView7) == null) break bind;
            // The constructor is positional: the 23 child views after root must follow its
            // parameter order. Swapping two TextViews would still compile but bind the wrong
            // views.
            this.binding = new AppRepository(root, analizButton, filtre1Spinner, filtre2Spinner,
                    filtre3Spinner, filtre4Spinner, filtre5Spinner, filtre6Spinner, helpFilter,
                    ligspinnerTextview, oran1Text, oran2Text, oran3Text, oran4Text,
                    oran5Text, oran6Text, sameMatchesFilterscan, spinnerOran1, spinnerOran2,
                    spinnerOran3, spinnerOran4, spinnerOran5, spinnerOran6, spinnerTarih);
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }
        // Reached only when a lookup failed. getResourceName turns the numeric id into its
        // package-qualified resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        // A reload flag reopens the loading dialog only on a connected device. The flag is cleared
        // before the dialog is shown, so later resumes do not open another one.
        if (NetworkUtils.isConnected(this.requireActivity())) {
            if (AppState.pendingReload == 1) {
                AppState.pendingReload = 0;
                this.showLoadingDialog();
            }
        }

        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Records the connection type in the static AppState, where it outlives this fragment.
        AppState.connectionType = NetworkUtils.getConnectionType(context);
        // Scoped to this fragment, so a configuration change returns the same FilterViewModel
        // instance instead of a new one.
        FilterViewModel filterViewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        this.viewmodel = filterViewModel;
        // FilterViewModel serves as the coroutine scope here. The load task gets no extra context,
        // is scheduled at once by CoroutineStart.DEFAULT, and receives the view model itself.
        BuildersKt.launch(filterViewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FilterLoadTask(filterViewModel));
        // Mutable holder shared with the switch listener. It holds the string "false" rather than
        // a Boolean, so whatever reads it must compare text.
        Ref.ObjectRef<String> booleanValue = new Ref.ObjectRef<>();
        booleanValue.element = "false";
        AppRepository binding = this.binding;
        Intrinsics.checkNotNull(binding);
        SameMatchesListener sameMatchesListener = new SameMatchesListener(booleanValue, 2);
        binding.sameMatchesFilterscan.setOnCheckedChangeListener(sameMatchesListener);
        NetworkUtils.isConnected(this.requireActivity());
        this.setupFilterSpinners();
        // Needs viewmodel, which is assigned above. On view creation the dialog is shown
        // unconditionally, while onResume shows it only for a pending reload.
        this.showLoadingDialog();
        Context dialogContext = view.getContext();
        Intrinsics.checkNotNullExpressionValue(dialogContext, "getContext(...)");
        // Created here without content. The help layout is attached below once all of its views
        // are found.
        this.helpDialog = new AlertDialog.Builder(dialogContext).create();
        // Inflated with a null parent, so the layout's own root is kept as is and later becomes
        // the dialog's view.
        View helpView = this.getLayoutInflater().inflate(R.layout.help_filter_analysis, null, false);
        // Same missing-view reporting as in onCreateView: id is advanced before each lookup and
        // names the first view that fails.
        int id = R.id.closeTable_filter_help;
        Button closeTable = ViewBindings.findChildViewById(helpView, R.id.closeTable_filter_help);
        if (closeTable != null) {
            id = R.id.filter_help_text;
            TextView helpText = ViewBindings.findChildViewById(helpView, R.id.filter_help_text);
            if (helpText != null) {
                id = R.id.linearLayout_help_filter_analysis;
                if (ViewBindings.findChildViewById(helpView, R.id.linearLayout_help_filter_analysis) != null) {
                    id = R.id.toolbar__help_filter_analysis;
                    if (ViewBindings.findChildViewById(helpView, R.id.toolbar__help_filter_analysis) != null) {
                        // The help layout's root must be a ConstraintLayout for this cast to
                        // succeed.
                        ConstraintLayout helpRoot = (ConstraintLayout) helpView;
                        HelpBinding helpFilterBinding = new HelpBinding(helpRoot, closeTable, helpText, 1);
                        AlertDialog dialog = this.helpDialog;
                        Intrinsics.checkNotNull(dialog);
                        dialog.setView(helpRoot);
                        AlertDialog cancelableDialog = this.helpDialog;
                        Intrinsics.checkNotNull(cancelableDialog);
                        cancelableDialog.setCancelable(false);
                        // Both listeners hold a reference to this fragment. The help button's
                        // listener also holds the help binding, which wraps the dialog's root,
                        // close button and help text.
                        closeTable.setOnClickListener(new CloseHelpListener(this, 0));
                        AppRepository helpBinding = this.binding;
                        Intrinsics.checkNotNull(helpBinding);
                        HelpClickListener helpClickListener = new HelpClickListener(5, this, helpFilterBinding);
                        helpBinding.helpFilter.setOnClickListener(helpClickListener);
                        // Returning here skips the exception that reports a missing help view.
                        return;
                    }
                }
            }
        }
        String resourceName = helpView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Collects spinnerTarih, ligspinnerTextview, the six filtre, oran and spinnerOran views and
     * analizButton from the binding, and passes them with this fragment to a new FilterController.
     * Each field read re-checks binding for null, so calling this before onCreateView throws a
     * NullPointerException.
     */
    public final void setupFilterSpinners() {
        AppRepository binding = this.binding;
        Intrinsics.checkNotNull(binding);
        Spinner spinnerTarih = binding.spinnerTarih;
        Intrinsics.checkNotNullExpressionValue(spinnerTarih, "spinnerTarih");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView ligspinnerTextview = binding.ligspinnerTextview;
        Intrinsics.checkNotNullExpressionValue(ligspinnerTextview, "ligspinnerTextview");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView filtre1Spinner = binding.filtre1Spinner;
        Intrinsics.checkNotNullExpressionValue(filtre1Spinner, "filtre1Spinner");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView filtre2Spinner = binding.filtre2Spinner;
        Intrinsics.checkNotNullExpressionValue(filtre2Spinner, "filtre2Spinner");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView filtre3Spinner = binding.filtre3Spinner;
        Intrinsics.checkNotNullExpressionValue(filtre3Spinner, "filtre3Spinner");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView filtre4Spinner = binding.filtre4Spinner;
        Intrinsics.checkNotNullExpressionValue(filtre4Spinner, "filtre4Spinner");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView filtre5Spinner = binding.filtre5Spinner;
        Intrinsics.checkNotNullExpressionValue(filtre5Spinner, "filtre5Spinner");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView filtre6Spinner = binding.filtre6Spinner;
        Intrinsics.checkNotNullExpressionValue(filtre6Spinner, "filtre6Spinner");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView oran1Text = binding.oran1Text;
        Intrinsics.checkNotNullExpressionValue(oran1Text, "oran1Text");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView oran2Text = binding.oran2Text;
        Intrinsics.checkNotNullExpressionValue(oran2Text, "oran2Text");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView oran3Text = binding.oran3Text;
        Intrinsics.checkNotNullExpressionValue(oran3Text, "oran3Text");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView oran4Text = binding.oran4Text;
        Intrinsics.checkNotNullExpressionValue(oran4Text, "oran4Text");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView oran5Text = binding.oran5Text;
        Intrinsics.checkNotNullExpressionValue(oran5Text, "oran5Text");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView oran6Text = binding.oran6Text;
        Intrinsics.checkNotNullExpressionValue(oran6Text, "oran6Text");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView spinnerOran1 = binding.spinnerOran1;
        Intrinsics.checkNotNullExpressionValue(spinnerOran1, "spinnerOran1");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView spinnerOran2 = binding.spinnerOran2;
        Intrinsics.checkNotNullExpressionValue(spinnerOran2, "spinnerOran2");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView spinnerOran3 = binding.spinnerOran3;
        Intrinsics.checkNotNullExpressionValue(spinnerOran3, "spinnerOran3");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView spinnerOran4 = binding.spinnerOran4;
        Intrinsics.checkNotNullExpressionValue(spinnerOran4, "spinnerOran4");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView spinnerOran5 = binding.spinnerOran5;
        Intrinsics.checkNotNullExpressionValue(spinnerOran5, "spinnerOran5");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TextView spinnerOran6 = binding.spinnerOran6;
        Intrinsics.checkNotNullExpressionValue(spinnerOran6, "spinnerOran6");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        FloatingActionButton analizButton = binding.analizButton;
        Intrinsics.checkNotNullExpressionValue(analizButton, "analizButton");
        // Arguments are positional: the fragment comes second, after spinnerTarih, and the 21
        // views must follow the constructor's parameter order.
        FilterController controller = new FilterController(spinnerTarih, this, ligspinnerTextview, filtre1Spinner, filtre2Spinner, filtre3Spinner, filtre4Spinner, filtre5Spinner, filtre6Spinner, oran1Text, oran2Text, oran3Text, oran4Text, oran5Text, oran6Text, spinnerOran1, spinnerOran2, spinnerOran3, spinnerOran4, spinnerOran5, spinnerOran6, analizButton);
        this.filterController = controller;
        // The controller's view models are scoped to the fragment it was given
        Fragment owner = controller.fragment;
        // A ViewModelProvider on the same owner returns the instance already stored there for each
        // class. These three view models are therefore shared with any other code that asks that
        // fragment for them, and they survive configuration changes with it.
        controller.analysisViewModel = new ViewModelProvider(owner).get(AnalysisViewModel.class);
        controller.resultsViewModel = new ViewModelProvider(owner).get(ResultsViewModel.class);
        controller.statsViewModel = new ViewModelProvider(owner).get(StatsViewModel.class);
    }

    /**
     * Each call creates and shows a new non-cancelable loading dialog. The dialog is handed to a
     * loadingState observer and is dismissed when the view lifecycle reaches ON_DESTROY.
     */
    public final void showLoadingDialog() {
        // getContext() is null once the fragment is detached, so this must run while it is
        // attached. requireActivity below has the same need and throws IllegalStateException
        // otherwise.
        AlertDialog loadingDialog = new AlertDialog.Builder(this.getContext()).create();
        loadingDialog.setView(this.getLayoutInflater().inflate(R.layout.alert_dialog_loading, null));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        FragmentActivity mainActivity = this.requireActivity();
        FilterViewModel viewmodel = this.viewmodel;
        // Guards against a call made before onViewCreated has assigned the view model.
        if (viewmodel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
            throw null;
        }
        // getViewLifecycleOwner throws if the view does not exist. Observing with it stops
        // delivery once the view is destroyed, even if the fragment itself lives on.
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        LoadingDialogObserver observer = new LoadingDialogObserver(loadingDialog, this, mainActivity, 2);
        viewmodel.loadingState.observe(lifecycleOwner, observer);
        // Dismissing on the view's ON_DESTROY keeps the dialog from outliving the view and leaking
        // its window if it is still showing then.
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
