package handlers

import android.app.Dialog
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Observer
import com.veldelix.analizmakinesi.R
import model.MacGlob

/** The end of the repository expansion's download: the dialog closes; with no match stored, the notice says so. */
class MatchesObserver(private val context: Context, private val alertDialog: Dialog, private val dialogState: Int) : Observer<List<MacGlob>> {
    override fun onChanged(value: List<MacGlob>) {
        alertDialog.dismiss()
        if (value.isEmpty()) {
            Toast.makeText(context.applicationContext, context.getString(R.string.error_match_not_found), Toast.LENGTH_LONG).show()
        }
    }
}
