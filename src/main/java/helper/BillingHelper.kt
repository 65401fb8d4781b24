package helper

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.veldelix.analizmakinesi.R
import preferences.ExpandPreferences
import com.veldelix.analizmakinesi.view.other.HomeActivity

/** What the newer subscription screen (billing/view/GoogleBilling) hands over. */
object BillingHelper {
    @JvmStatic
    fun createPreferences(application: Application): ExpandPreferences = ExpandPreferences.getInstance(application)

    /** A purchase Google Play has not completed: the pending-payment notice. */
    @JvmStatic
    fun onNotPurchased(activity: Activity) {
        val dialog = AlertDialog.Builder(activity).create()
        val view = activity.layoutInflater.inflate(R.layout.alert_dialog_pending_pay, null)
        dialog.setView(view)
        dialog.setCancelable(false)
        dialog.show()
        view.findViewById<Button>(R.id.panding_pay_close).setOnClickListener { dialog.dismiss() }
    }

    /** Back to the older home, closing the subscription screen. */
    @JvmStatic
    fun navigateToHome(activity: Activity) {
        activity.startActivity(Intent(activity, HomeActivity::class.java))
        activity.finish()
    }

    /** Billing is not available: the notice, and the subscription screen closes. */
    @JvmStatic
    fun closeWithNotice(activity: Activity) {
        activity.runOnUiThread {
            Toast.makeText(activity.applicationContext, activity.getString(R.string.network_control_billing), Toast.LENGTH_LONG).show()
            activity.finish()
        }
    }
}
