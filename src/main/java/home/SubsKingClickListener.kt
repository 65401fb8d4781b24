package home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.view.toolsfragments.GoogleBilling

/** The crown: mode 0 (not premium) opens the subscription screen, mode 1 (premium) says the subscription runs. */
class SubsKingClickListener(val activity: Activity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (mode == 1) {
            Toast.makeText(activity, R.string.subscription_started, Toast.LENGTH_LONG).show()
        } else {
            activity.startActivity(Intent(activity, GoogleBilling::class.java))
        }
    }
}
