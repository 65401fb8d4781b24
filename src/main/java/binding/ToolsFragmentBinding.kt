package binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** The view binding of settings_fragment. */
class ToolsFragmentBinding(
    @JvmField val root: LinearLayout,
    @JvmField val accountInfo: TextView,
    @JvmField val billingGoogle: TextView,
    @JvmField val deleteAccount: TextView,
    @JvmField val gpdrSettings: TextView,
    @JvmField val gpdrView: View,
    @JvmField val pageTitle: TextView,
    @JvmField val privacyPolicyTick: TextView,
    @JvmField val rateUs: TextView,
    @JvmField val subsInfoView: View,
    @JvmField val termsOfUseTick: TextView,
    @JvmField val versionInfo: TextView,
    @JvmField val writeUsTick: TextView,
)
