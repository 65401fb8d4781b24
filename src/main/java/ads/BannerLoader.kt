package ads

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.veldelix.analizmakinesi.view.toolsfragments.FindMatchesFragment
import premium.PremiumChecker

/** A banner under the matches for a user who is not premium. */
class BannerLoader(val fragment: FindMatchesFragment) {
    fun load(activity: Activity) {
        if (PremiumChecker.isPremium(activity)) return
        val banner = AdView(activity)
        fragment.binding.root.addView(banner)
        banner.loadAd(AdRequest.Builder().build())
    }
}
