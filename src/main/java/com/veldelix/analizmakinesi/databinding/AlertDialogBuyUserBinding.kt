/*
 * Inflates alert_dialog_buy_user detached from any parent and returns its root, action row and OK
 * button, so the dialog code can set the root as its view and wire the button.
 */
package com.veldelix.analizmakinesi.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.veldelix.analizmakinesi.R

/** The view binding of alert_dialog_buy_user, the purchase dialog of the older home. */
class AlertDialogBuyUserBinding private constructor(val root: LinearLayout, val actionRow: LinearLayout, val okButton: Button) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AlertDialogBuyUserBinding {
            // The cast requires a LinearLayout root.
            val root = inflater.inflate(R.layout.alert_dialog_buy_user, null, false) as LinearLayout
            return AlertDialogBuyUserBinding(root, root.findViewById(R.id.action_row), root.findViewById(R.id.ok_button))
        }
    }
}
