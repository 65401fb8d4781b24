/*
 * User action holding one non-null SMS code string; equals, hashCode and toString depend on that
 * string alone.
 */
package unnamed;

public final class SmsCodeChanged extends UserAction {
    public final String smsCode;

    public SmsCodeChanged(String smsCode) {
        super();
        // getClass() throws on null, so hashCode below never sees a null smsCode.
        smsCode.getClass();
        this.smsCode = smsCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SmsCodeChanged)) return false;
        return java.util.Objects.equals(this.smsCode, ((SmsCodeChanged) other).smsCode);
    }

    @Override
    public int hashCode() {
        return this.smsCode.hashCode();
    }

    @Override
    public String toString() {
        return "SmsCodeChanged(smsCode=" + this.smsCode + ")";
    }
}
