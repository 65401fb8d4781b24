package viewmodels

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import premium.PremiumChecker

/** state is true when the older home should offer premium (the main ad dialog): the user is not premium. */
class FirstViewModel(application: Application) : AndroidViewModel(application) {
    val state = MutableLiveData<Boolean>()

    fun load(activity: Activity) {
        state.value = !PremiumChecker.isPremium(activity)
    }
}
