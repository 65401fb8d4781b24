/*
 * Holds the root view of the inflated billing layout. inflate is the only way to build one, since
 * the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.veldelix.analizmakinesi.R;

/** The view binding of google_billing_activity, as the Android build generates it. */
public final class GoogleBillingActivityBinding {
    private final View root;

    private GoogleBillingActivityBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public static GoogleBillingActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflated root has no container to take layout parameters from.
        return new GoogleBillingActivityBinding(inflater.inflate(R.layout.google_billing_activity, null, false));
    }
}
