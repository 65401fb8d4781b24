/*
 * Inflates alert_dialog_main_ad with no parent and returns its root and close button, so a dialog
 * can show the root and dismiss itself from the button.
 */
package com.veldelix.analizmakinesi.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.veldelix.analizmakinesi.R

/** The view binding of alert_dialog_main_ad, the older home's ad dialog. */
class AlertDialogMainAdBinding private constructor(val root: LinearLayout, val closeButton: Button) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AlertDialogMainAdBinding {
            // The cast requires a LinearLayout root.
            val root = inflater.inflate(R.layout.alert_dialog_main_ad, null, false) as LinearLayout
            return AlertDialogMainAdBinding(root, root.findViewById(R.id.main_ad_close))
        }
    }
}
