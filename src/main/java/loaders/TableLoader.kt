/*
 * The table read runs on the IO dispatcher inside the view's lifecycle scope, so it stops when the
 * view is destroyed, and the label is set back on the main thread.
 */
package loaders

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.veldelix.analizmakinesi.service.DataBaseCreateDayMatches
import com.veldelix.analizmakinesi.view.other.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Shows the newest match day of the day's table under the home's counter. */
class TableLoader(val fragment: HomeFragment) {
    fun load(activity: Activity) {
        val appContext = activity.applicationContext
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val newest = withContext(Dispatchers.IO) {
                // An empty table gives null, and the label shows a dash.
                DataBaseCreateDayMatches.getInstance(appContext).dayMatchesDao.getAll().lastOrNull()?.tarih
            }
            fragment.binding.sonGuncelleme.text = newest ?: "-"
        }
    }
}
