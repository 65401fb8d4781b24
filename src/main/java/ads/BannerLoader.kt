package ads

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import premium.PremiumChecker

/** A banner at the foot of an older screen (its root LinearLayout) for a user who is not premium. */
class BannerLoader(val fragment: Fragment) {
    fun load(activity: Activity) {
        if (PremiumChecker.isPremium(activity)) return
        val banner = AdView(activity)
        (fragment.requireView() as LinearLayout).addView(banner)
        banner.loadAd(AdRequest.Builder().build())
    }
}
