/*
 * Inflates subscription_dialog with no parent and exposes its three images and its OK button as
 * typed fields, found once at inflate time.
 */
package bindings

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.veldelix.analizmakinesi.R

/** The view binding of subscription_dialog. */
class SubscriptionDialogBinding private constructor(
    val root: LinearLayout,
    val leftImage: ImageView,
    val centerImage: ImageView,
    val rightImage: ImageView,
    val okButton: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SubscriptionDialogBinding {
            // The root must be a LinearLayout or this cast throws; the caller has to attach the
            // detached root to its dialog itself.
            val root = inflater.inflate(R.layout.subscription_dialog, null, false) as LinearLayout
            return SubscriptionDialogBinding(root, root.findViewById(R.id.left_image), root.findViewById(R.id.center_image),
                root.findViewById(R.id.right_image), root.findViewById(R.id.ok_button))
        }
    }
}
