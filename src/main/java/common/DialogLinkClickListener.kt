package common

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import com.veldelix.analizmakinesi.R

/** The subscription dialog's images: each opens its link (subscription_links, left to right) and closes the dialog. */
class DialogLinkClickListener(val dialog: Dialog, val activity: Activity, val link: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        val url = activity.resources.getStringArray(R.array.subscription_links)[link]
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
