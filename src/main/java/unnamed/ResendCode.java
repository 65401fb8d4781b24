/*
 * A UserAction that holds one Activity. Equality and hash code depend only on that activity, so
 * two instances built from the same Activity compare equal.
 */
package unnamed;

import android.app.Activity;

public final class ResendCode extends UserAction {
    public final Activity activity;

    public ResendCode(Activity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ResendCode) && this.activity.equals(((ResendCode) obj).activity);
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.activity.hashCode();
    }

    @Override
    public final String toString() {
        return "ResendCode(activity=" + this.activity + ")";
    }
}
