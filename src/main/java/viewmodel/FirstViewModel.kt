package viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The repository expansion's download: status turns true when a download starts, and its dialog shows. */
class FirstViewModel : ViewModel() {
    val status = MutableLiveData<Boolean>()

    fun start(activity: Activity) {
        status.value = true
    }
}
