package storage

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd

/** State the older home keeps for the process. */
object ListStorage {
    /** 1 while the home's back press asks for a second press to close the app. */
    @JvmField var other = 1
    /** 1 while the maintenance notice may be shown. */
    @JvmField var showDialog = 0
    /** 1 once the main ad dialog was shown, so the interstitial is loaded again. */
    @JvmField var isShow = 0
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var rewardedAd: RewardedAd? = null
}
