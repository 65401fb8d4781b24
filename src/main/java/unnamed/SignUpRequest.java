/*
 * Sign-up event carrying email, password and user name. All three take part in equality and
 * hashing, but toString masks the password.
 */
package unnamed;

import java.util.Objects;

public final class SignUpRequest extends LoginEvent {
    public final String email;
    public final String password;
    public final String userName;

    public SignUpRequest(String email, String password, String userName) {
        // The null check runs before a field is set, so any null argument fails construction.
        super();
        Objects.requireNonNull(email);
        Objects.requireNonNull(password);
        Objects.requireNonNull(userName);
        this.email = email;
        this.password = password;
        this.userName = userName;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignUpRequest)) {
            return false;
        }
        SignUpRequest signUpRequest = (SignUpRequest) other;
        return Objects.equals(this.email, signUpRequest.email) && Objects.equals(this.password, signUpRequest.password) && Objects.equals(this.userName, signUpRequest.userName);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes (email * 31 + password) * 31 + userName. For example, hashes 1, 2 and 3 give
        // (31 + 2) * 31 + 3 = 1026.
        return this.userName.hashCode() + (this.email.hashCode() * 31 + this.password.hashCode()) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints *** in place of the password, so log output never contains it.
        return "SignUp(email=" + this.email + ", password=***, userName=" + this.userName + ")";
    }
}
