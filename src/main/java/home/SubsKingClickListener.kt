package home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.veldelix.analizmakinesi.R

/** The crown: mode 0 (not premium) opens the subscription screen, mode 1 (premium) says the subscription runs. */
class SubsKingClickListener(val activity: Activity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (mode == 1) {
            Toast.makeText(activity, R.string.subscription_started, Toast.LENGTH_LONG).show()
        } else {
            // Started by its class name: the billing screens' job builds it.
            activity.startActivity(Intent().setClassName(activity, "com.veldelix.analizmakinesi.view.toolsfragments.GoogleBilling"))
        }
    }
}
