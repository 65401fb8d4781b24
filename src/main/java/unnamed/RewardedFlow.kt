package unnamed

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * The rewarded ad a free user watches before an unsaved filter is applied (FilterDispatchTask kind
 * 8 calls it with the apply, the view model's and the context's callbacks). Premium hides the ads,
 * as it does in the bulletins, so a premium user is rewarded at once.
 */
object RewardedFlow {
    private const val AD_UNIT_ID = "REWARDED_AD_UNIT_ID"

    /**
     * [onRewarded] runs once the user has earned the ad's reward, [onClosed] when the shown ad is
     * closed, [onFailed] when no ad could be loaded (nothing is rewarded then).
     */
    fun launch(activity: Activity, context: Context, onRewarded: () -> Unit, onClosed: () -> Unit, onFailed: () -> Unit) {
        if (isPremium(context)) {
            onRewarded()
            return
        }
        RewardedAd.load(context, AD_UNIT_ID, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() = onClosed()
                }
                ad.show(activity) { onRewarded() }
            }

            override fun onAdFailedToLoad(error: LoadAdError) = onFailed()
        })
    }
}
