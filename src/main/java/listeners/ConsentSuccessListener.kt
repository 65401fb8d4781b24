package listeners

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.veldelix.analizmakinesi.view.toolsfragments.SettingsFragment

/** Consent in the settings: an updated consent information that asks for consent loads the form, a loaded form is kept. */
class ConsentSuccessListener(val fragment: SettingsFragment) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        if (fragment.consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) fragment.loadConsentInfo()
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        fragment.consentForm = form
    }
}
