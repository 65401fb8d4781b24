/*
 * Inflates alertdialog_update_data with no parent and holds only its root, which the dialog code
 * sets as its view and searches itself.
 */
package com.veldelix.analizmakinesi.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.veldelix.analizmakinesi.R;

/** The view binding of alertdialog_update_data, as the Android build generates it. */
public final class AlertdialogUpdateDataBinding {
    private final View root;

    private AlertdialogUpdateDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Inflated detached; the caller attaches getRoot().
     */
    public static AlertdialogUpdateDataBinding inflate(LayoutInflater inflater) {
        return new AlertdialogUpdateDataBinding(inflater.inflate(R.layout.alertdialog_update_data, null, false));
    }
}
