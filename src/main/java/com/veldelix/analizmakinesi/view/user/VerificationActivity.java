/*
 * Shows an e-mail verification screen and moves a verified user on to the home flow. onCreate
 * binds four views, builds a coroutine-scope holder, FirebaseAuth with the device language,
 * Firestore and a VerificationViewModel, then calls checkVerificationStatus and wires the action
 * button. checkVerificationStatus branches on the signed-in user: a verified user gets billing set
 * up, a green confirmed status and a redirect; an unverified one sets verificationState to 2; with
 * no user only a toast appears. onResume reads verificationState and, while it is 2, reloads the
 * user and launches a coroutine that checks again. Because onCreate runs before the first
 * onResume, an unverified user is checked once in onCreate and again on that first resume.
 */
package com.veldelix.analizmakinesi.view.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.view.other.HomeActivity;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import j3.VerificationBinding;

import java.util.Locale;

import n3.BillingHelper;
import n3.CoroutineScopeViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import w3.CheckVerificationCoroutine;
import w3.RedirectCoroutine;
import w3.RedirectFailureListener;
import w3.VerifyClickListener;

import x3.VerificationViewModel;

import y1.ConfigStore;

import r3.AppConfig;

public final class VerificationActivity extends AppCompatActivity {

    /**
     * Starting value of verificationState; 0 matches neither 1 nor 2, so onResume does nothing
     * until checkVerificationStatus picks a state.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public VerificationBinding binding;
    // 1: e-mail verified, 2: waiting for the user to verify the e-mail
    public int verificationState = DEFAULT_VALUE;
    public FirebaseAuth auth;
    public FirebaseFirestore firestore;
    public VerificationViewModel verificationViewModel;
    public CoroutineScopeViewModel scopeViewModel;

    @Override
    public final void attachBaseContext(Context newBase) {
        Resources resources;
        Configuration configuration = new Configuration(newBase != null && (resources = newBase.getResources()) != null ?
                resources.getConfiguration() : null);
        configuration.fontScale = 0.85f; // Font büyüklüğünü %85 yap
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(newBase);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.user_verification_activity, null, false);
        // Each required child view is looked up; the id of a missing one is reported
        int viewId = R.id.progress_reset;
        ProgressBar progressBar = view.findViewById(R.id.progress_reset);
        if (progressBar != null) {
            viewId = R.id.try_login;
            Button tryLogin = view.findViewById(R.id.try_login);
            if (tryLogin != null) {
                viewId = R.id.try_verification;
                Button tryVerification = view.findViewById(R.id.try_verification);
                if (tryVerification != null) {
                    viewId = R.id.verification_status;
                    TextView verificationStatus = view.findViewById(R.id.verification_status);
                    if (verificationStatus != null) {
                        binding = new VerificationBinding((ConstraintLayout) view, progressBar, tryLogin, tryVerification, verificationStatus);
                        super.onCreate(savedInstanceState);
                        setContentView((ConstraintLayout) binding.root);

                        // Built directly rather than through ViewModelProvider, so each onCreate
                        // gets a new instance, unlike verificationViewModel, which
                        // ViewModelProvider keeps across configuration changes.
                        scopeViewModel = new CoroutineScopeViewModel(getApplication());

                        auth = FirebaseAuth.getInstance();
                        // Firebase Auth messages use the device language
                        String language = Locale.getDefault().getLanguage();
                        Preconditions.checkNotEmpty(language);
                        auth.setLanguageCode(language);
                        firestore = FirebaseFirestore.getInstance();

                        verificationViewModel = new ViewModelProvider(this).get(VerificationViewModel.class);

                        // Called only after auth and scopeViewModel are set, since it reads both.
                        checkVerificationStatus();

                        ((Button) binding.actionButton).setOnClickListener(new VerifyClickListener(this, 0));
                        return;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }

    public final void checkVerificationStatus() {
        FirebaseUser user = auth.getCurrentUser();

        if (user != null) {
            // The flag comes from the cached user; onResume reloads the user so a later check can
            // see a change.
            if (user.isEmailVerified()) {
                // Kullanıcının e-posta adresi doğrulandı.
                BillingHelper billingHelper = AppConfig.billingHelper;
                BillingHelper.initialize(this);

                ConfigStore configStore = AppConfig.configStore;
                String homeUrl = null;
                // With no config store homeUrl stays null, and the comparison below then sends the
                // user straight to HomeActivity.
                if (configStore != null) {
                    String defaultString = "service.example/api/home.php";
                    homeUrl = configStore.getString("homeUrl", defaultString);
                }

                // Set before the UI update and redirect, so a later onResume skips the re-check.
                verificationState = 1;

                ((TextView) binding.statusText).setVisibility(View.VISIBLE);
                ((ProgressBar) binding.progressBar).setVisibility(View.INVISIBLE);
                ((TextView) binding.statusText).setText(getString(R.string.confirmed));
                ((TextView) binding.statusText).setTextColor(ContextCompat.getColor(this, R.color.TableGreen));


                // Only a homeUrl equal to this default takes the coroutine path; for example a
                // stored value of another URL, or null from a missing store, opens HomeActivity
                // instead.
                if (Intrinsics.areEqual(homeUrl, "service.example/api/home.php")) {
                    CoroutineScopeViewModel scope = this.scopeViewModel;
                    if (scope == null) {
                        // This call always throws, so the throw on the next line is never reached
                        // and only satisfies Java's flow checks.
                        Intrinsics.throwUninitializedPropertyAccessException("coroutineScopeViewModel");
                        throw null;
                    }

                    // The completion handler on the job runs when the coroutine ends, whether it
                    // finished, failed or was cancelled.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RedirectCoroutine(this, null)).invokeOnCompletion(new RedirectFailureListener(this, 1));

                } else {
                    startActivity(new Intent(this, HomeActivity.class));
                    // finish removes this screen, so the back button from HomeActivity does not
                    // return here.
                    finish();

                }

            } else {
                // Makes every later onResume reload the user and check again, until a check sets
                // another state.
                verificationState = 2;
            }
        } else {
            // verificationState is left unchanged here, so with no user onResume keeps doing
            // nothing.
            Toast.makeText(this, getString(R.string.user_not_found), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onResume() {
        // Only state 2 triggers a check; states 0 and 1 fall straight through to super.onResume.
        if (this.verificationState == 2) {
            FirebaseUser user = this.auth.getCurrentUser();
            if (user != null) {
                // The status text and spinner below are shown right after the reload starts,
                // telling the user a check is running.
                user.reload();
                ((TextView) this.binding.statusText).setVisibility(View.VISIBLE);
                ((ProgressBar) this.binding.progressBar).setVisibility(View.VISIBLE);
                ((TextView) this.binding.statusText).setText(this.getString(R.string.verifying));

                CoroutineScopeViewModel scope = this.scopeViewModel;
                if (scope == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coroutineScopeViewModel");
                    throw null;
                }

                // The check runs on scopeViewModel's scope, so it outlives neither the scope nor
                // any cancellation of it.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckVerificationCoroutine(this, null));
            }
        }

        super.onResume();
    }


}
