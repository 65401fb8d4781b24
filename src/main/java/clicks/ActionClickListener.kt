package clicks

import android.content.Intent
import android.net.Uri
import android.view.View

/** "Rate us" (kind 6): the app's page in the store. */
class ActionClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + view.context.packageName)))
    }
}
