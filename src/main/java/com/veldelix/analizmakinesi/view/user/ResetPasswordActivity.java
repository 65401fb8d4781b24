/*
 * Shows a password-reset screen that sends a Firebase reset e-mail to the address the user types.
 * onCreate inflates the layout, binds the e-mail field, progress bar and button, then gets
 * FirebaseAuth and sets its language. reset_password reads the field and, when it is not empty,
 * starts the request and hands completion and failure to two listener objects that receive this
 * activity. Both binding and auth are set only in onCreate, so reset_password depends on onCreate
 * having finished. attachBaseContext shrinks all text before any resources are loaded.
 */
package com.veldelix.analizmakinesi.view.user;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldelix.analizmakinesi.R;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;

import h4.KeyboardUtils;

import java.util.Locale;

import m3.ResetPasswordBinding;

import n3.ResetPasswordCompleteListener;

import kotlin.jvm.internal.Intrinsics;

import w3.ResetPasswordFailureListener;

public final class ResetPasswordActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ResetPasswordBinding binding;
    public FirebaseAuth auth;

    @Override
    public final void attachBaseContext(Context newBase) {
        Resources resources;
        // The override is applied before super.attachBaseContext because
        // applyOverrideConfiguration must run before the activity's resources are first used; a
        // 20sp label then renders like 17sp.
        Configuration configuration = new Configuration(newBase != null && (resources = newBase.getResources()) != null ?
                resources.getConfiguration() : null);
        configuration.fontScale = 0.85f; // Font büyüklüğünü %85 yap
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(newBase);
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.user_reset_password_activity, null, false);
        // Each required child view is looked up; the id of a missing one is reported
        int viewId = R.id.email_resetpass_edit;
        EditText emailEdit = view.findViewById(R.id.email_resetpass_edit);
        if (emailEdit != null) {
            viewId = R.id.progress_reset;
            ProgressBar progressBar = view.findViewById(R.id.progress_reset);
            if (progressBar != null) {
                viewId = R.id.resetpass_button;
                Button resetButton = view.findViewById(R.id.resetpass_button);
                if (resetButton != null) {
                    // Reached only when all three lookups succeeded, so the binding never holds a
                    // null view.
                    binding = new ResetPasswordBinding((ConstraintLayout) view, emailEdit, progressBar, resetButton, 8);
                    // super.onCreate is called only after the views check out, so a broken layout
                    // throws before the activity is set up.
                    super.onCreate(savedInstanceState);



                    setContentView((ConstraintLayout) binding.root);
                    // Initialize Firebase
                    auth = FirebaseAuth.getInstance();

                    // Firebase Auth messages use the device language
                    String language = Locale.getDefault().getLanguage();
                    // Throws if the default locale has an empty language code, which stops
                    // onCreate before auth gets a language.
                    Preconditions.checkNotEmpty(language);
                    auth.setLanguageCode(language);
                    return;
                }
            }
        }
        // viewId holds the last id tried, so if progress_reset is absent the message names
        // progress_reset and not the e-mail field.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void reset_password(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The keyboard is hidden first so it does not cover the progress bar or the toast.
        KeyboardUtils.hideKeyboard(this);

        String email = ((EditText) binding.emailEdit).getText().toString();

        // Only a null or zero-length string counts as empty, so an address of spaces is still sent
        // to Firebase.
        if (!TextUtils.isEmpty(email)) {

            ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
            // The button label is cleared while the progress bar is shown
            ((Button) binding.resetButton).setText("");

            // Nothing here hides the progress bar or restores the button text; that is left to the
            // listeners registered below.
            auth.sendPasswordResetEmail(email)
                    .addOnCompleteListener(new ResetPasswordCompleteListener(this, 4))
                    .addOnFailureListener(new ResetPasswordFailureListener(this, 2));
        } else {
            Toast.makeText(getApplicationContext(),
                    getApplicationContext().getString(R.string.enter_email),
                    Toast.LENGTH_LONG).show();
        }


    }
}
