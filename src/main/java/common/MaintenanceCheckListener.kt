package common

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.veldelix.analizmakinesi.R
import storage.ListStorage

/**
 * Maintenance (Maintenance/durum): while its "durum" is true the home is held by a notice that
 * cannot be dismissed, with the document's "mesaj" or the app's own text, and closes the app.
 */
class MaintenanceCheckListener(val activity: Activity, val kind: Int) : OnCompleteListener<DocumentSnapshot> {
    override fun onComplete(task: Task<DocumentSnapshot>) {
        if (!task.isSuccessful || task.result.get("durum") != true || ListStorage.showDialog != 1) return
        if (activity.isFinishing) return
        ListStorage.showDialog = 0
        AlertDialog.Builder(activity)
            .setTitle(R.string.maintenance_title)
            .setMessage(task.result.getString("mesaj") ?: activity.getString(R.string.maintenance_message))
            .setCancelable(false)
            .setPositiveButton(R.string.close) { _, _ -> activity.finishAffinity() }
            .show()
    }
}
