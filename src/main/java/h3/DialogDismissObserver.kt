package h3

import android.app.Dialog
import androidx.lifecycle.Observer
import com.veldelix.analizmakinesi.databinding.AlertdialogUpdateDataBinding

/** The newer repository expansion's download dialog, shown while its download runs. */
class DialogDismissObserver(private val alertDialog: Dialog, private val alertLayoutBinding: AlertdialogUpdateDataBinding, private val dialogState: Int) :
    Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) alertDialog.show() else alertDialog.dismiss()
    }
}
