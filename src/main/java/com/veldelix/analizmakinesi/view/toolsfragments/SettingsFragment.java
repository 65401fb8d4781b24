/*
 * Builds the settings screen by binding twelve child views of settings_fragment by hand, then
 * starts a consent-status request through Google's User Messaging Platform and gives each row a
 * click listener. onViewCreated dereferences binding for every listener, so it relies on
 * onCreateView having succeeded. If a required view is absent, onCreateView throws instead of
 * returning a partial binding. Premium users get the billing row and the subscription info view
 * hidden, and everyone else gets a billing click handler. loadConsentInfo is a separate public
 * entry that loads the consent form and hands it to ConsentSuccessListener.
 */
package com.veldelix.analizmakinesi.view.toolsfragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.veldelix.analizmakinesi.R;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import binding.ToolsFragmentBinding;

import clicks.ActionClickListener;
import clicks.ConsentFailureListener;

import listeners.ConsentSuccessListener;
import listeners.LinkClickListener;
import listeners.SettingsClickListener;

import network.NetworkUtils;

public final class SettingsFragment extends Fragment {
    /**
     * Assigned only when all twelve lookups succeed. Otherwise onCreateView throws and this stays
     * unset.
     */
    public ToolsFragmentBinding binding;
    public ConsentForm consentForm;
    /**
     * Filled in onViewCreated for the host activity, just before the update request is sent.
     */
    public ConsentInformation consentInformation;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself.
        View view = inflater.inflate(R.layout.settings_fragment, group, false);
        // Holds the id of the view being looked up, reported if it is missing
        int missingId = R.id.account_info;
        // Lookups run in a fixed order and stop at the first null, and missingId is advanced
        // before each one. Example: if account_info and billing_google are found but
        // delete_account is not, control leaves the nesting with missingId equal to
        // R.id.delete_account.
        TextView accountInfo = ViewBindings.findChildViewById(view, R.id.account_info);
        if (accountInfo != null) {
            missingId = R.id.billing_google;
            TextView billingGoogle = ViewBindings.findChildViewById(view, R.id.billing_google);
            if (billingGoogle != null) {
                missingId = R.id.delete_account;
                TextView deleteAccount = ViewBindings.findChildViewById(view, R.id.delete_account);
                if (deleteAccount != null) {
                    missingId = R.id.gpdr_settings;
                    TextView gpdrSettings = ViewBindings.findChildViewById(view, R.id.gpdr_settings);
                    if (gpdrSettings != null) {
                        missingId = R.id.gpdr_view;
                        View gpdrView = ViewBindings.findChildViewById(view, R.id.gpdr_view);
                        if (gpdrView != null) {
                            missingId = R.id.page_title;
                            TextView pageTitle = ViewBindings.findChildViewById(view, R.id.page_title);
                            if (pageTitle != null) {
                                missingId = R.id.privacy_policy_tick;
                                TextView privacyPolicyTick = ViewBindings.findChildViewById(view, R.id.privacy_policy_tick);
                                if (privacyPolicyTick != null) {
                                    missingId = R.id.rate_us;
                                    TextView rateUs = ViewBindings.findChildViewById(view, R.id.rate_us);
                                    if (rateUs != null) {
                                        missingId = R.id.subs_info_view;
                                        View subsInfoView = ViewBindings.findChildViewById(view, R.id.subs_info_view);
                                        if (subsInfoView != null) {
                                            missingId = R.id.terms_of_use_tick;
                                            TextView termsOfUseTick = ViewBindings.findChildViewById(view, R.id.terms_of_use_tick);
                                            if (termsOfUseTick != null) {
                                                missingId = R.id.version_info;
                                                TextView versionInfo = ViewBindings.findChildViewById(view, R.id.version_info);
                                                if (versionInfo != null) {
                                                    missingId = R.id.write_us_tick;
                                                    TextView writeUsTick = ViewBindings.findChildViewById(view, R.id.write_us_tick);
                                                    if (writeUsTick != null) {
                                                        // The cast assumes the layout's root is a
                                                        // LinearLayout. Any other root type throws
                                                        // ClassCastException here.
                                                        LinearLayout root = (LinearLayout) view;
                                                        this.binding = new ToolsFragmentBinding(root, accountInfo, billingGoogle, deleteAccount, gpdrSettings, gpdrView, pageTitle, privacyPolicyTick, rateUs, subsInfoView, termsOfUseTick, versionInfo, writeUsTick);
                                                        return root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName gives the package:type/entry
        // form, so the message names the view that is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
        // The request marks the user as not under the age of consent.
        ConsentRequestParameters params = builder.setTagForUnderAgeOfConsent(false).build();
        ConsentInformation informationParams = UserMessagingPlatform.getConsentInformation(this.requireActivity());
        this.consentInformation = informationParams;
        // The result comes back asynchronously: ConsentSuccessListener, holding this fragment, on
        // success and ConsentFailureListener variant 2 on failure. The click wiring below does not
        // wait for it.
        informationParams.requestConsentInfoUpdate(this.requireActivity(), params,
                new ConsentSuccessListener(this), new ConsentFailureListener(2));
        // All LinkClickListener instances share the view's context, and the int argument tells
        // rows apart: 0 for write-us, 1 for privacy policy, 2 for terms of use and 3 for delete
        // account.
        Context context = view.getContext();
        ToolsFragmentBinding current = this.binding;
        // SettingsClickListener variants: 0 for the GDPR settings row, 1 for the billing row
        // (non-premium only) and 2 for the account info row.
        SettingsClickListener paramsSets = new SettingsClickListener(this, 0);
        current.gpdrSettings.setOnClickListener(paramsSets);
        current = this.binding;
        current.writeUsTick.setOnClickListener(new LinkClickListener(context, this, 0));
        current = this.binding;
        LinkClickListener linkListener = new LinkClickListener(context, this, 1);
        current.privacyPolicyTick.setOnClickListener(linkListener);
        current = this.binding;
        linkListener = new LinkClickListener(context, this, 2);
        current.termsOfUseTick.setOnClickListener(linkListener);
        current = this.binding;
        // The rate-us row uses ActionClickListener variant 6, which gets neither the fragment nor
        // a context.
        ActionClickListener actionListener = new ActionClickListener(6);
        current.rateUs.setOnClickListener(actionListener);
        current = this.binding;
        linkListener = new LinkClickListener(context, this, 3);
        current.deleteAccount.setOnClickListener(linkListener);
        // The value 8 is View.GONE, so both views leave the layout and take no space. On this path
        // the billing row never gets a click listener.
        if (NetworkUtils.isPremium(this.requireActivity())) {
            current = this.binding;
            current.billingGoogle.setVisibility(8);
            current = this.binding;
            current.subsInfoView.setVisibility(8);
        } else {
            current = this.binding;
            SettingsClickListener billingListener = new SettingsClickListener(this, 1);
            current.billingGoogle.setOnClickListener(billingListener);
        }

        // The account info listener is set after the branch, so both premium and non-premium users
        // get it.
        current = this.binding;
        SettingsClickListener sets = new SettingsClickListener(this, 2);
        current.accountInfo.setOnClickListener(sets);
    }

    /**
     * Loads the consent form using requireContext, which throws IllegalStateException if the
     * fragment is detached. That exception is caught below. Failure variant 3 keeps form-load
     * errors apart from the update request's variant 2.
     */
    public final void loadConsentInfo() {
        try {
            Context context = this.requireContext();
            ConsentSuccessListener success = new ConsentSuccessListener(this);
            ConsentFailureListener fail = new ConsentFailureListener(3);
            UserMessagingPlatform.loadConsentForm(context, success, fail);
        } catch (Exception e) {
            String message = "Hata: " + e.getLocalizedMessage();
            System.out.println(message);
        }
    }
}
