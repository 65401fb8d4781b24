/*
 * Inflates alert_dialog_ram_info with no parent and returns its root and close button, so the
 * dialog can use the root as its view.
 */
package com.veldelix.analizmakinesi.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.veldelix.analizmakinesi.R

/** The view binding of alert_dialog_ram_info. */
class AlertDialogRamInfoBinding private constructor(val root: LinearLayout, val raminfoClose: Button) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AlertDialogRamInfoBinding {
            // The cast requires a LinearLayout root.
            val root = inflater.inflate(R.layout.alert_dialog_ram_info, null, false) as LinearLayout
            return AlertDialogRamInfoBinding(root, root.findViewById(R.id.raminfo_close))
        }
    }
}
