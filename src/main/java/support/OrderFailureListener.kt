package support

import com.google.android.gms.tasks.OnFailureListener

/** Reports that the device's order record could not be written. */
class OrderFailureListener(val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) = println("Hata: ${e.localizedMessage}")
}
