package com.veldelix.analizmakinesi.billing.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.veldelix.analizmakinesi.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import purchase.FirebaseHelper;

/**
 * Shows licancing_control and, for a signed-in user with a non-null id, passes the device's
 * android id and that user id to FirebaseHelper.reportDevice.
 */
public final class FakePayActivity extends AppCompatActivity {

    @Override
    public final void attachBaseContext(Context context) {
        Resources resources = context != null ? context.getResources() : null;
        Configuration configuration2 = new Configuration(resources != null ? resources.getConfiguration() : null);
        // Ignore the system font size so the layout keeps its intended proportions.
        configuration2.fontScale = 1.0f;
        // This must run before super.attachBaseContext, because AppCompat refuses an override once
        // resources have been created.
        applyOverrideConfiguration(configuration2);
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.licancing_control);
        FirebaseFirestore.getInstance();
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        // With no signed-in user, or a null id, the screen only shows the layout.
        if (firebaseUser != null) {
            String userId = firebaseUser.getUid();
            if (userId != null) {
                FirebaseFirestore.getInstance();
                FirebaseAuth firebaseAuth2 = FirebaseAuth.getInstance();
                ContentResolver contentResolver = getContentResolver();
                String string = Settings.Secure.getString(contentResolver, "android_id");
                // Fall back to the user id when the device id is unavailable.
                if (string != null) {
                    new FirebaseHelper().reportDevice(string, userId);
                } else {
                    new FirebaseHelper().reportDevice(userId, userId);
                }
            }
        }
    }
}
