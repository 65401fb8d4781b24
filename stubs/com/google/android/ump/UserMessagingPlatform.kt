// Stand-in for Google's User Messaging Platform (com.google.android.ump, a consent service not
// served here): the members the app calls. The consent service is never reached: an update of the
// consent information answers that no consent is required, and no consent form is available.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class ConsentRequestParameters private constructor(val isTagForUnderAgeOfConsent: Boolean) {
    class Builder {
        private var underAge = false
        fun setTagForUnderAgeOfConsent(underAge: Boolean) = apply { this.underAge = underAge }
        fun build() = ConsentRequestParameters(underAge)
    }
}

/** Why a consent call failed: its code and message. */
class FormError(val errorCode: Int, val message: String)

interface ConsentForm {
    fun show(activity: Activity, listener: OnConsentFormDismissedListener)

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}

interface ConsentInformation {
    val consentStatus: Int

    fun requestConsentInfoUpdate(activity: Activity, parameters: ConsentRequestParameters,
                                 success: OnConsentInfoUpdateSuccessListener, failure: OnConsentInfoUpdateFailureListener)

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }
}

object UserMessagingPlatform {
    private val main = Handler(Looper.getMainLooper())

    /** The device's consent information; its update finds that no consent is required. */
    private object Information : ConsentInformation {
        override var consentStatus = ConsentInformation.ConsentStatus.UNKNOWN

        override fun requestConsentInfoUpdate(activity: Activity, parameters: ConsentRequestParameters,
                                              success: ConsentInformation.OnConsentInfoUpdateSuccessListener,
                                              failure: ConsentInformation.OnConsentInfoUpdateFailureListener) {
            main.post {
                consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED
                success.onConsentInfoUpdateSuccess()
            }
        }
    }

    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(form: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(error: FormError)
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = Information

    /** With no consent required no form is shown: the listener hears that, without an error. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        main.post { listener.onConsentFormDismissed(null) }
    }

    /** No form is configured for the app, as the service answers when none is required. */
    @JvmStatic
    fun loadConsentForm(context: Context, success: OnConsentFormLoadSuccessListener, failure: OnConsentFormLoadFailureListener) {
        main.post { failure.onConsentFormLoadFailure(FormError(3, "No available form can be built.")) }
    }
}
