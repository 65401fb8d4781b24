package listeners

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.view.toolsfragments.SettingsFragment

/** The settings' links: 0 writes to us (e-mail), 1 the privacy policy, 2 the terms of use, 3 the account deletion page. */
class LinkClickListener(val context: Context, val fragment: SettingsFragment, val link: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = if (link == 0) {
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.contact_email)))
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(context.resources.getStringArray(R.array.settings_links)[link - 1]))
        }
        fragment.startActivity(intent)
    }
}
