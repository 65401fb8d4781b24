// Stand-in for Google Mobile Ads (the play-services-ads SDK, an ad service not served here): the
// members the app calls. No ad is ever served: a load reports that nothing was filled, as the SDK
// does when it has no ad to show.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        /** The code of a request that found no ad to serve. */
        const val ERROR_CODE_NO_FILL = 3
    }
}

/** Why an ad did not load: the SDK's code, message and domain. */
class LoadAdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "LoadAdError(code=$code, message=$message, domain=$domain)"
}

/** Told when the user has earned an ad's reward. */
fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: com.google.android.gms.ads.rewarded.RewardItem)
}

/** Told when a shown ad is closed. */
abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}
