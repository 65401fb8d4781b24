package home

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import storage.ListStorage

/** Keeps a loaded interstitial for the home; a failed load leaves none. */
class InterstitialLoadCallback(val activity: Activity) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        ListStorage.interstitialAd = ad
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        ListStorage.interstitialAd = null
        println("Hata: ${error.message}")
    }
}
