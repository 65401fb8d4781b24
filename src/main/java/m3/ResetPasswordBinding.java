/*
 * Holds the password-reset screen's root layout, e-mail field, progress bar and reset button as
 * final fields, each set once by the constructor and never replaced.
 */
package m3;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of user_reset_password_activity, as ResetPasswordActivity binds them. */
public final class ResetPasswordBinding {
    public final ConstraintLayout root;
    public final EditText emailEdit;
    public final ProgressBar progressBar;
    public final Button resetButton;

    /**
     * Each view is stored as passed, with no null check.
     */
    public ResetPasswordBinding(ConstraintLayout root, EditText emailEdit, ProgressBar progressBar, Button resetButton, int kind) {
        this.root = root;
        this.emailEdit = emailEdit;
        this.progressBar = progressBar;
        this.resetButton = resetButton;
    }
}
