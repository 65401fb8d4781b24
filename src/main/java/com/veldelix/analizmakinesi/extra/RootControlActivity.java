/*
 * Screen whose only work is inflating root_control_activity when created; it adds no state or
 * behaviour of its own.
 */
package com.veldelix.analizmakinesi.extra;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.veldelix.analizmakinesi.R;

public final class RootControlActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.root_control_activity);
    }
}
