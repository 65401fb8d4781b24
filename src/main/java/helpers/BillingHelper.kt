package helpers

import android.content.Context
import com.veldelix.analizmakinesi.R
import common.RootUtils
import config.AppConfig
import config.ConfigStore
import premium.PremiumChecker
import prefs.RecordPrefs
import java.io.File

/**
 * The older home's device and entitlement state: getInstance opens the settings store and reads
 * whether the user is premium; isRooted runs the root check and remembers its answer.
 */
object BillingHelper {
    private var rooted = false
    private var premium = false

    @JvmStatic
    fun getInstance(context: Context): BillingHelper {
        if (AppConfig.store == null) AppConfig.store = ConfigStore(context.applicationContext)
        premium = PremiumChecker.isPremium(context)
        return this
    }

    @JvmStatic
    fun isRooted(context: Context): Boolean {
        rooted = RootUtils.isRooted(context)
        return rooted
    }

    /** Whether the last root check found root. */
    @JvmStatic
    fun hasRootAccess() = rooted

    /** Whether the user was premium (no ads) when getInstance last looked. */
    @JvmStatic
    fun isAdFree() = premium

    /** Opens the purchases' order ids. */
    @JvmStatic
    fun initBilling(context: Context) = prefs.ExpandPreferences.open(context)

    /** The weekly bulletin's search field: searches teams and leagues. */
    @JvmStatic
    fun configureSearch(searchView: android.widget.SearchView) {
        searchView.queryHint = searchView.context.getString(R.string.weeks_search_hint)
    }

    /** Opens the settings store. */
    @JvmStatic
    fun initSdk(context: Context) {
        if (AppConfig.store == null) AppConfig.store = ConfigStore(context.applicationContext)
    }

    /** A filter's label: its market and odd, or "-" for an empty pair. */
    @JvmStatic
    fun formatLabel(context: Context, key: String?, value: String?): String =
        if (key.isNullOrBlank() || value.isNullOrBlank()) "-" else context.getString(R.string.filter_label, key, value)

    /**
     * The gates of the matches' search (the names are the code's guesses): the device is on the
     * fake-payer list, the last root check found root, the device's hosts file blocks the ads' host.
     */
    @JvmStatic
    fun isSubscribed() = RecordPrefs.preferences?.getString("CEENTILMENTWO", "false") == "true"

    @JvmStatic
    fun isTrialActive() = rooted

    @JvmStatic
    fun isAdBlocked(context: Context): Boolean =
        try {
            File("/system/etc/hosts").readLines().any { line -> !line.trimStart().startsWith("#") && AD_HOSTS.any(line::contains) }
        } catch (e: Exception) {
            false
        }

    private val AD_HOSTS = listOf("googleads.g.doubleclick.net", "pagead2.googlesyndication.com", "admob.com")
}
