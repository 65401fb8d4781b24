package tasklisteners

import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.veldelix.analizmakinesi.view.other.HomeFragment

/**
 * The home's announcement (Duyuru/duyuruHome): its title and text in the device's language
 * ("baslik_<lang>", "metin_<lang>"), else "baslik" and "metin"; shown only when it has a text.
 */
class FirestoreCompleteListener(val kind: Int, val language: String, val fragment: HomeFragment) : OnCompleteListener<DocumentSnapshot> {
    override fun onComplete(task: Task<DocumentSnapshot>) {
        if (!task.isSuccessful || fragment.view == null) return
        val document = task.result
        val text = document.getString("metin_$language") ?: document.getString("metin")
        if (text.isNullOrBlank()) return
        val binding = fragment.binding
        binding.duyuruTitle.text = document.getString("baslik_$language") ?: document.getString("baslik") ?: ""
        binding.duyuruText.text = text
        binding.duyuruLinear.visibility = View.VISIBLE
        binding.duyuruTitle.visibility = View.VISIBLE
        binding.duyuruText.visibility = View.VISIBLE
    }
}
