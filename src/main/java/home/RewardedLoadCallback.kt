package home

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import storage.ListStorage

/** Keeps a loaded rewarded ad for the home; a failed load leaves none. */
class RewardedLoadCallback(val activity: Activity) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        ListStorage.rewardedAd = ad
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        ListStorage.rewardedAd = null
        println("Hata: ${error.message}")
    }
}
