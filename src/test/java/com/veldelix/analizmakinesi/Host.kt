package com.veldelix.analizmakinesi

import android.content.Context
import android.content.pm.Signature
import android.content.pm.SigningInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidkeystore.AndroidKeyStoreStandIn
import googleaccounts.GoogleAccounts
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowServiceManager

/**
 * What Android sets up before an app's code runs, done for every Robolectric run (tests and Start;
 * Robolectric finds this class through META-INF/services): the process gets the "AndroidKeyStore"
 * provider, as zygote installs it (the host has none: the stand-in, empty, as for a fresh app); the
 * system offers no credential service (Robolectric's takes requests and never answers), so
 * androidx.credentials uses the provider that the manifest names, as on a device without that
 * service; and the device has no Google account until the run adds one (GoogleAccounts.addAccount).
 * The app's signature is signApp's, which a run calls once its application exists.
 */
class Host : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AndroidKeyStoreStandIn.install()
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        GoogleAccounts.reset()
    }

    companion object {
        /**
         * Installs the app signed with its certificate, as Android does; Robolectric's install has
         * no signature. Called once the application exists (this plugin runs before it does).
         */
        fun signApp() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo =
                SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature(CERTIFICATE))) }
        }


        /** The app's signing certificate (its bytes, in hex) as the host installs it. */
        const val CERTIFICATE = "3082016a30820113a003020102020101300d06092a864886f70d01010b0500301a3118301606035504030c0f416e616c697a204d616b696e657369"
    }
}
