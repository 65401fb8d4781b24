package unnamed;

public final class SignUpRequest extends ContextSwitcher {
    public final String email;
    public final String password;
    public final String userName;

    public SignUpRequest(String email, String password, String userName) {
        // The null check runs before super, so any null argument fails construction before a field
        // is set.
        NullChecks.requireNonNull(email, password, userName);
        super((byte) 17);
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
        // All three fields take part in equality. hashCode combines the same three, so equal
        // requests hash alike.
        return Objects2.areEqual(this.email, signUpRequest.email) && Objects2.areEqual(this.password, signUpRequest.password) && Objects2.areEqual(this.userName, signUpRequest.userName);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Keep this in step with equals: a field added to one must be added to the other.
        return this.userName.hashCode() + MessageFormatter.hashWith(this.email.hashCode() * 31, 31, this.password);
    }

    @Override // java.lang.Object
    public final String toString() {
        return ToastUtils2.appendAndBuild(ComposeTextHelper.builderOf("SignUp(email=", this.email, ", password=", this.password, ", userName="), this.userName, ")");
    }
}
