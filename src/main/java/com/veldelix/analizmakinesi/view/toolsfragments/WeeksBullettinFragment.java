package com.veldelix.analizmakinesi.view.toolsfragments;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.media.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.f1_2;
import androidx.fragment.app.f_2;
import androidx.fragment.app.x_2;
import androidx.lifecycle.z0_2;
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

import collections.MapBuilder;

import common.ValuePair;

import config.ConfigStore;

import coroutines.CoroutineLauncher;

import helpers.BillingHelper;
import helpers.OrderSuccessListener;

import listeners.BulletinObserver;
import listeners.SearchQueryListener;

import logging.LogSink;

import network.NetworkUtils;

import prefs.AppConfig;
import prefs.ExpandPreferences;

import refresh.BulletinRefreshListener;

import support.AnalyticsLogger;
import support.OrderFailureListener;

import text.Strings;

import viewmodels.BulletinViewModel;
import viewmodels.FetchBulletinBlock;
import viewmodels.LoadCachedBulletinBlock;

import views.ViewBindings;

/**
 * Weekly bulletin screen. It records the saved order id with device details for the signed-in user
 * in Firestore, sets up search and a banner, then loads bulletins from the cache or the network
 * depending on the subscription, ad and flag checks.
 */
public final class WeeksBullettinFragment extends x_2 {
    public BulletinViewModel viewModel;
    public b_2 binding;
    public BulletinAdapter adapter;

    @Override
    public final void D(Bundle bundle) {
        super.D(bundle);
    }

    @Override
    public final View E(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The adapter starts with an empty list. P attaches it to the RecyclerView, so it must
        // exist before P runs.
        this.adapter = new BulletinAdapter(new ArrayList<>(), this, this.S(), 2);
        b_2 created = b_2.e(inflater, group);
        this.binding = created;
        LinearLayout root;
        switch (created.a) {
            case 1:
                root = (LinearLayout) created.b;
                break;
            default:
                root = (LinearLayout) created.b;
                break;
        }
        return root;
    }

    @Override
    public final void P(View view) {
        BillingHelper preferencesHelper = ExpandPreferences.billingHelper;
        Application application = this.S().getApplication();
        BillingHelper.initBilling(application);
        String orderId = ExpandPreferences.getSavedOrderId();
        // The literal "yok" as the saved id makes the code fall back to the default order id. If
        // the final value is null, the whole Firestore write is skipped.
        if ("yok".equals(orderId)) {
            Application retryApplication = this.S().getApplication();
            BillingHelper.initBilling(retryApplication);
            orderId = ExpandPreferences.getDefaultOrderId();
        }

        if (orderId != null) {
            FirebaseFirestore fireBase = FirebaseFirestore.b();
            FirebaseAuth authUser = FirebaseAuth.getInstance();
            Context context = view.getContext();
            FirebaseUser firebaseUser = authUser.f;
            FirebaseFirestore.b();
            FirebaseAuth.getInstance();
            ContentResolver contentResolver = context.getContentResolver();
            String androidId = Settings.Secure.getString(contentResolver, "android_id");
            String androidSdk = String.valueOf(Build.VERSION.SDK_INT);
            String modelMark = AnalyticsLogger.getDeviceModel();
            // A null android_id is stored as an empty string, so the cihazId field never holds
            // null.
            if (androidId == null) {
                androidId = "";
            }

            // The write happens only when firebaseUser is non-null and its T0() value is non-null.
            // That value (emailName) is used in the write path and also stored under "eposta".
            if (firebaseUser != null) {
                try {
                    String emailName = firebaseUser.T0();
                    if (emailName != null) {
                        try {
                            HashMap fields = MapBuilder.hashMapOf(new ValuePair("eposta", emailName), new ValuePair("savedOrderId", orderId),
                                    new ValuePair("markaModel", modelMark), new ValuePair("cihazId", androidId), new ValuePair("androidSdk", androidSdk));
                            Task setTask = fireBase.a("BuyWeeksSubs").d(emailName).d(fields);
                            LogSink sink = LogSink.INSTANCE;
                            setTask.addOnSuccessListener(new OrderSuccessListener(1, sink)).addOnFailureListener(new OrderFailureListener(0));
                        } catch (Exception qExcp) {
                            String tylErr = "Hata: " + qExcp.getLocalizedMessage();
                            System.out.println(tylErr);
                        }
                    }
                } catch (Exception numberFormatException) {
                    String errMsgNum = Strings.concat("Hata: ", numberFormatException.getLocalizedMessage());
                    System.out.println(errMsgNum);
                }
            }
        }

        ((SearchView) this.binding.g).setIconifiedByDefault(false);
        SearchView searchView = (SearchView) this.binding.g;
        BillingHelper.configureSearch(searchView);
        ((SearchView) this.binding.g).setOnQueryTextListener(new SearchQueryListener(2, this));
        BannerLoader bannerLoad = new BannerLoader(this);
        bannerLoad.load(this.S());
        this.viewModel = (BulletinViewModel) new androidx.activity.result.c_2((z0_2) this).n(BulletinViewModel.class);
        TextView emptyText = (TextView) this.binding.c;
        // The empty-state text starts hidden (GONE, 8) on every path.
        emptyText.setVisibility(8);

        // Any state other than 0 leaves the list without an adapter and registers no observers.
        if (ViewBindings.state == 0) {
            if (!BillingHelper.isSubscribed() && !BillingHelper.isTrialActive()) {
                Context adContext = view.getContext();
                if (!BillingHelper.isAdBlocked(adContext)) {
                    Context sdkContext = view.getContext();
                    BillingHelper configHelper = AppConfig.billingHelper;
                    Context applicationContext = sdkContext.getApplicationContext();
                    BillingHelper.initSdk(applicationContext);
                    ConfigStore config = AppConfig.configStore;
                    if (!"centTask".equals(String.valueOf(config != null ? config.getString("noCent", "noDetect") : null))) {
                        BulletinViewModel model = this.viewModel;
                        model.isLoading.i(Boolean.TRUE);
                        ConfigStore timeStore = AppConfig.configStore;
                        Long savedTime;
                        if (timeStore != null) {
                            // With no config store, savedTime stays null. A stored 0 behaves the
                            // same way: both force a network fetch.
                            savedTime = timeStore.getLong("bultentimeweeks", 0L);
                        } else {
                            savedTime = null;
                        }

                        // Saved bulletins are reused while they are younger than the cache window
                        if (savedTime != null && savedTime.longValue() != 0L && System.nanoTime() - savedTime < model.cacheWindow) {
                            // Worked example: savedTime 1_000, nanoTime 5_000 and cacheWindow
                            // 10_000 give 4_000, which is below 10_000, so the cached block runs.
                            // At nanoTime 12_000 the difference is 11_000 and the fetch runs
                            // instead.
                            CoroutineLauncher.launch(model, null, new LoadCachedBulletinBlock(model, null), 3);
                        } else {
                            CoroutineLauncher.launch(model, null, new FetchBulletinBlock(model, null), 3);
                        }

                        RecyclerView list = (RecyclerView) this.binding.f;
                        this.n();
                        list.setLayoutManager(new LinearLayoutManager(1));
                        RecyclerView rcView = (RecyclerView) this.binding.f;
                        BulletinAdapter rvAdapter = this.adapter;
                        rcView.setAdapter(rvAdapter);
                        NetworkUtils.checkConnection(this.S());
                        this.observeData();
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.binding.h;
                        // The list setup matches the fallback path; only the refresh listener
                        // differs. This path uses BulletinRefreshListener variant 4, the fallback
                        // uses f_2 built with the view.
                        refreshLayout.setOnRefreshListener(new BulletinRefreshListener(this, 4));
                        return;
                    }
                }
            }

            // Fallback path for subscribed, trial, ad-blocked or "centTask" cases. It only loads
            // cached bulletins, never fetches, and does not raise isLoading.
            BulletinViewModel model = this.viewModel;
            CoroutineLauncher.launch(model, null, new LoadCachedBulletinBlock(model, null), 3);
            RecyclerView list = (RecyclerView) this.binding.f;
            this.n();
            list.setLayoutManager(new LinearLayoutManager(1));
            RecyclerView rcView = (RecyclerView) this.binding.f;
            BulletinAdapter rcAdapter = this.adapter;
            rcView.setAdapter(rcAdapter);
            NetworkUtils.checkConnection(this.S());
            this.observeData();
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.binding.h;
            refreshLayout.setOnRefreshListener(new f_2(3, this, view));
        }
    }

    /**
     * Attaches observer variants 0, 1 and 2 to bulletins, isLoading and hasError. viewModel must
     * already be assigned, which P does before calling this.
     */
    public final void observeData() {
        BulletinViewModel model = this.viewModel;
        f1_2 owner = this.u();
        BulletinObserver observer = new BulletinObserver(this, 0);
        model.bulletins.d(owner, observer);

        model = this.viewModel;
        owner = this.u();
        observer = new BulletinObserver(this, 1);
        model.isLoading.d(owner, observer);

        model = this.viewModel;
        owner = this.u();
        observer = new BulletinObserver(this, 2);
        model.hasError.d(owner, observer);
    }
}
