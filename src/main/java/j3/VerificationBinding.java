package j3;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of user_verification_activity, as VerificationActivity binds them. The verify button
 * (try_verification) is the action button; try_login is only held.
 */
public final class VerificationBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final Button tryLogin;
    public final Button actionButton;
    public final TextView statusText;

    public VerificationBinding(ConstraintLayout root, ProgressBar progressBar, Button tryLogin, Button tryVerification, TextView statusText) {
        this.root = root;
        this.progressBar = progressBar;
        this.tryLogin = tryLogin;
        this.actionButton = tryVerification;
        this.statusText = statusText;
    }
}
