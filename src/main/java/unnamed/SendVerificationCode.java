/*
 * User action carrying the Activity to send a verification code from; equality and hashing follow
 * that activity.
 */
package unnamed;

import android.app.Activity;

public final class SendVerificationCode extends UserAction {
    public final Activity activity;

    public SendVerificationCode(Activity activity) {
        this.activity = activity;
    }

    /**
     * Equal only to the same instance or another SendVerificationCode whose activity equals this
     * one.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof SendVerificationCode
                    && this.activity.equals(((SendVerificationCode) obj).activity);
        }
        return true;
    }

    public final int hashCode() {
        return this.activity.hashCode();
    }

    public final String toString() {
        return "SendVerificationCode(activity=" + this.activity + ")";
    }
}
