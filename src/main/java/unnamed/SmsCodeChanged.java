package unnamed;

/**
 * Carries the SMS code as entered. Two instances are equal exactly when their codes are equal.
 */
public final class SmsCodeChanged extends CooldownBase {
    public final String smsCode;

    public SmsCodeChanged(String smsCode) {
        // Rejects a null code here, so hashCode and toString never see null.
        smsCode.getClass();
        super();
        this.smsCode = smsCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SmsCodeChanged)) return false;
        return Errors.areEqual(this.smsCode, ((SmsCodeChanged) other).smsCode);
    }

    @Override
    public int hashCode() {
        return this.smsCode.hashCode();
    }

    @Override
    public String toString() {
        return SharedHelpers.concat("SmsCodeChanged(smsCode=", this.smsCode, ")");
    }
}
