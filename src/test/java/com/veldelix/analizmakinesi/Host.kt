package com.veldelix.analizmakinesi

import android.content.Context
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
 */
class Host : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AndroidKeyStoreStandIn.install()
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        GoogleAccounts.reset()
    }
}
