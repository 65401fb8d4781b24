package clicks

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/** A failed consent call is logged; the settings go on without a form. */
class ConsentFailureListener(val kind: Int) :
    ConsentInformation.OnConsentInfoUpdateFailureListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) = println("Hata: ${error.message}")

    override fun onConsentFormLoadFailure(error: FormError) = println("Hata: ${error.message}")
}
