/*
 * Inflates activity_subscription with no parent and holds only its root, exposing no child views,
 * so callers look them up on getRoot().
 */
package com.veldelix.analizmakinesi.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.veldelix.analizmakinesi.R;

/** The view binding of activity_subscription, as the Android build generates it. */
public final class ActivitySubscriptionBinding {
    private final View root;

    private ActivitySubscriptionBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Inflated detached; the caller sets getRoot() as content.
     */
    public static ActivitySubscriptionBinding inflate(LayoutInflater inflater) {
        return new ActivitySubscriptionBinding(inflater.inflate(R.layout.activity_subscription, null, false));
    }
}
