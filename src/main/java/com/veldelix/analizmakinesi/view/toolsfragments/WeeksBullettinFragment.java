/*
 * Shows the weekly bulletin list with search, a banner and pull-to-refresh, and on each view
 * creation writes a purchase record for the signed-in user to Firestore. onCreateView builds the
 * adapter and binding. onViewCreated then initialises billing, resolves an order id, maybe writes
 * the record to BuyWeeksSubs keyed by e-mail, and sets up search and the list. At
 * ViewBindings.state 0, users who pass every ad and config check get cached or fresh bulletins
 * depending on cache age, and the rest get the cache. observeData links the view model's LiveData
 * to BulletinObserver variants under the view lifecycle.
 */
package com.veldelix.analizmakinesi.view.toolsfragments;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;

import adapters.BulletinAdapter;

import ads.BannerLoader;

import config.ConfigStore;

import databinding.WeeksBulletinBinding;

import helpers.BillingHelper;
import helpers.OrderSuccessListener;

import listeners.BulletinObserver;
import listeners.SearchQueryListener;

import logging.LogSink;

import network.NetworkUtils;

import config.AppConfig;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import prefs.ExpandPreferences;

import refresh.BulletinRefreshListener;

import support.AnalyticsLogger;
import support.OrderFailureListener;

import viewbindings.ViewBindings;

import viewmodels.BulletinViewModel;

public final class WeeksBullettinFragment extends Fragment {
    /**
     * Assigned in onViewCreated before observeData and the refresh listeners use it.
     */
    public BulletinViewModel viewModel;
    public WeeksBulletinBinding binding;
    /**
     * Rebuilt each time a view is created, starting from an empty list with variant 2.
     * requireActivity means the fragment must be attached at that point.
     */
    public BulletinAdapter adapter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The adapter starts with an empty list. onViewCreated attaches it to the RecyclerView, so
        // it must exist before onViewCreated runs.
        this.adapter = new BulletinAdapter(new ArrayList<>(), this, this.requireActivity(), 2);
        WeeksBulletinBinding created = WeeksBulletinBinding.inflate(inflater, group);
        this.binding = created;
        LinearLayout root = created.root;
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Application application = this.requireActivity().getApplication();
        // Billing is initialised before the saved order id is read, and again before the default
        // id is read when the sentinel appears.
        BillingHelper.initBilling(application);
        String orderId = ExpandPreferences.getSavedOrderId();
        // The value "yok" is treated as meaning no saved id. getDefaultOrderId may also return
        // null, and that skips the Firestore write.
        if ("yok".equals(orderId)) {
            Application retryApplication = this.requireActivity().getApplication();
            BillingHelper.initBilling(retryApplication);
            orderId = ExpandPreferences.getDefaultOrderId();
        }

        // A null order id skips only the write. Search, banner and list setup still run.
        if (orderId != null) {
            FirebaseFirestore fireBase = FirebaseFirestore.getInstance();
            FirebaseAuth authUser = FirebaseAuth.getInstance();
            Context context = view.getContext();
            FirebaseUser firebaseUser = authUser.getCurrentUser();
            FirebaseFirestore.getInstance();
            FirebaseAuth.getInstance();
            ContentResolver contentResolver = context.getContentResolver();
            // android_id can be null, so it is replaced with an empty string and cihazId never
            // holds null.
            String androidId = Settings.Secure.getString(contentResolver, "android_id");
            // The SDK level is stored as a decimal string, for example 34 becomes "34".
            String androidSdk = String.valueOf(Build.VERSION.SDK_INT);
            String modelMark = AnalyticsLogger.getDeviceModel();
            if (androidId == null) {
                androidId = "";
            }

            // The write happens only when firebaseUser is non-null and its e-mail is non-null.
            // That value (emailName) is used in the write path and also stored under "eposta".
            if (firebaseUser != null) {
                try {
                    String emailName = firebaseUser.getEmail();
                    if (emailName != null) {
                        try {
                            // The document id is the e-mail, so each user has one document. A set
                            // without merge replaces all its fields on every view creation.
                            HashMap fields = MapsKt.hashMapOf(new Pair("eposta", emailName), new Pair("savedOrderId", orderId),
                                    new Pair("markaModel", modelMark), new Pair("cihazId", androidId), new Pair("androidSdk", androidSdk));
                            Task setTask = fireBase.collection("BuyWeeksSubs").document(emailName).set(fields);
                            LogSink sink = LogSink.INSTANCE;
                            // Both callbacks are asynchronous. OrderSuccessListener variant 1 gets
                            // LogSink.INSTANCE, OrderFailureListener is variant 0, and
                            // onViewCreated continues at once.
                            setTask.addOnSuccessListener(new OrderSuccessListener(1, sink)).addOnFailureListener(new OrderFailureListener(0));
                        } catch (Exception qExcp) {
                            String tylErr = "Hata: " + qExcp.getLocalizedMessage();
                            System.out.println(tylErr);
                        }
                    }
                } catch (Exception numberFormatException) {
                    String errMsgNum = "Hata: " + numberFormatException.getLocalizedMessage();
                    System.out.println(errMsgNum);
                }
            }
        }

        // The search field shows expanded instead of as an icon. SearchQueryListener variant 2
        // receives this fragment.
        this.binding.searchView.setIconifiedByDefault(false);
        SearchView searchView = this.binding.searchView;
        BillingHelper.configureSearch(searchView);
        this.binding.searchView.setOnQueryTextListener(new SearchQueryListener(2, this));
        BannerLoader bannerLoad = new BannerLoader(this);
        bannerLoad.load(this.requireActivity());
        // Assigned on every path, even when the state is not 0 and no list or observers are set
        // up.
        this.viewModel = new ViewModelProvider(this).get(BulletinViewModel.class);
        TextView emptyText = this.binding.emptyText;
        // The empty-state text starts hidden (GONE) on every path.
        emptyText.setVisibility(View.GONE);

        // Only at state 0 does the list get a layout manager, adapter, observers and refresh
        // listener. Other states leave just search and the banner.
        if (ViewBindings.state == 0) {
            if (!BillingHelper.isSubscribed() && !BillingHelper.isTrialActive()) {
                Context adContext = view.getContext();
                if (!BillingHelper.isAdBlocked(adContext)) {
                    Context sdkContext = view.getContext();
                    Context applicationContext = sdkContext.getApplicationContext();
                    BillingHelper.initSdk(applicationContext);
                    ConfigStore config = AppConfig.store;
                    // With a null store the ternary yields null and String.valueOf turns it into
                    // "null", which differs from "centTask", so the fetch path proceeds.
                    if (!"centTask".equals(String.valueOf(config != null ? config.getString("noCent", "noDetect") : null))) {
                        BulletinViewModel model = this.viewModel;
                        // isLoading is set true before either load, so BulletinObserver variant 1
                        // sees the loading state once it is attached.
                        model.isLoading.setValue(Boolean.TRUE);
                        ConfigStore timeStore = AppConfig.store;
                        Long savedTime;
                        if (timeStore != null) {
                            // A missing key reads as 0. Both 0 and a null store force a fresh
                            // fetch.
                            savedTime = timeStore.getLong("bultentimeweeks", 0L);
                        } else {
                            savedTime = null;
                        }

                        // Saved bulletins are reused while they are younger than the cache window
                        if (savedTime != null && savedTime.longValue() != 0L && System.currentTimeMillis() - savedTime < model.cacheWindow) {
                            // Worked example: savedTime 1_000, currentTimeMillis 5_000 and
                            // cacheWindow 10_000 give 4_000, which is below 10_000, so the cached
                            // block runs. At 12_000 the difference is 11_000 and the fetch runs
                            // instead.
                            model.loadCachedBulletins();
                        } else {
                            model.fetchBulletins();
                        }

                        RecyclerView list = this.binding.recyclerView;
                        list.setLayoutManager(new LinearLayoutManager(this.getContext()));
                        RecyclerView rcView = this.binding.recyclerView;
                        BulletinAdapter rvAdapter = this.adapter;
                        rcView.setAdapter(rvAdapter);
                        NetworkUtils.checkConnection(this.requireActivity());
                        // Called only after viewModel and the adapter are in place, because the
                        // observers feed data into that setup.
                        this.observeData();
                        SwipeRefreshLayout refreshLayout = this.binding.swipeRefresh;
                        // The list setup matches the fallback path; only the refresh listener
                        // differs. This path uses BulletinRefreshListener variant 4 (fetch), the
                        // fallback variant 3 (the cache).
                        refreshLayout.setOnRefreshListener(new BulletinRefreshListener(this, 4));
                        // Returning here keeps the fetch path from also running the cache-only
                        // setup below.
                        return;
                    }
                }
            }

            // This fallback always uses the cache and does not set isLoading, so observers see
            // whatever value the view model already holds.
            BulletinViewModel model = this.viewModel;
            model.loadCachedBulletins();
            RecyclerView list = this.binding.recyclerView;
            list.setLayoutManager(new LinearLayoutManager(this.getContext()));
            RecyclerView rcView = this.binding.recyclerView;
            BulletinAdapter rcAdapter = this.adapter;
            rcView.setAdapter(rcAdapter);
            NetworkUtils.checkConnection(this.requireActivity());
            this.observeData();
            SwipeRefreshLayout refreshLayout = this.binding.swipeRefresh;
            refreshLayout.setOnRefreshListener(new BulletinRefreshListener(this, 3));
        }
    }

    /**
     * Attaches observer variants 0, 1 and 2 to bulletins, isLoading and hasError. viewModel must
     * already be assigned, which onViewCreated does before calling this.
     */
    public final void observeData() {
        // getViewLifecycleOwner throws IllegalStateException when there is no view, so this must
        // run after onCreateView. Each call adds fresh observers bound to the current view's
        // lifecycle.
        BulletinViewModel model = this.viewModel;
        LifecycleOwner owner = this.getViewLifecycleOwner();
        BulletinObserver observer = new BulletinObserver(this, 0);
        model.bulletins.observe(owner, observer);

        model = this.viewModel;
        owner = this.getViewLifecycleOwner();
        observer = new BulletinObserver(this, 1);
        model.isLoading.observe(owner, observer);

        model = this.viewModel;
        owner = this.getViewLifecycleOwner();
        observer = new BulletinObserver(this, 2);
        model.hasError.observe(owner, observer);
    }
}
