/*
 * Inflates homeactivity without a parent and returns its root with the subscription icon, the
 * footer banner and the banner's border view, so the activity sets the root as content and drives
 * these views directly.
 */
package com.veldelix.analizmakinesi.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.veldelix.analizmakinesi.R
import com.google.android.gms.ads.AdView

/** The view binding of homeactivity, as the Android build writes it. */
class HomeactivityBinding private constructor(
    val root: LinearLayout,
    val subsKing: ImageView,
    val bannerFooter: AdView,
    val adViewBorder: View,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HomeactivityBinding {
            // The root must be a LinearLayout or the cast throws; the children are looked up once.
            val root = inflater.inflate(R.layout.homeactivity, null, false) as LinearLayout
            return HomeactivityBinding(root, root.findViewById(R.id.subs_king), root.findViewById(R.id.banner_footer),
                root.findViewById(R.id.ad_view_border))
        }
    }
}
