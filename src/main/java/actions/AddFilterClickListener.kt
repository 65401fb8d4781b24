/*
 * A click opens a dialog of six market and odd fields. Save keeps the rows where both fields are
 * filled and packs them in order into the filter's first to sixth slots. It then stores the filter
 * off the main thread and asks the hosting FilterShowFragment's view model to reload its filters.
 * The fragment is found from the clicked view, so the listener only works on views inside that
 * fragment.
 */
package actions

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.service.DataBaseCreateFilter
import com.veldelix.analizmakinesi.view.toolsfragments.FilterShowFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.AktarFiltre

/** "Add filter": up to six market/odd pairs, saved as a filter (DataBaseCreateFilter); the list is read again. */
class AddFilterClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Resolved at click time, before the dialog opens; the save callback later reuses this
        // fragment for its lifecycle scope and its view model.
        val fragment = FragmentManager.findFragment<FilterShowFragment>(view)
        val form = LayoutInflater.from(view.context).inflate(R.layout.alert_dialog_add_filter, null)
        val keys = listOf(R.id.filter_key_1, R.id.filter_key_2, R.id.filter_key_3, R.id.filter_key_4, R.id.filter_key_5, R.id.filter_key_6)
            .map { form.findViewById<EditText>(it) }
        val values = listOf(R.id.filter_value_1, R.id.filter_value_2, R.id.filter_value_3, R.id.filter_value_4, R.id.filter_value_5, R.id.filter_value_6)
            .map { form.findViewById<EditText>(it) }
        AlertDialog.Builder(view.context)
            .setTitle(R.string.add_filter)
            .setView(form)
            .setNegativeButton(R.string.close, null)
            .setPositiveButton(R.string.save) { _, _ ->
                val pairs = keys.indices.map { keys[it].text.toString().trim() to values[it].text.toString().trim() }
                    .filter { (market, odd) -> market.isNotEmpty() && odd.isNotEmpty() }
                if (pairs.isEmpty()) return@setPositiveButton
                val filter = AktarFiltre()
                pairs.getOrNull(0)?.let { filter.firstKey = it.first; filter.firstValue = it.second }
                pairs.getOrNull(1)?.let { filter.secondKey = it.first; filter.secondValue = it.second }
                pairs.getOrNull(2)?.let { filter.thirdKey = it.first; filter.thirdValue = it.second }
                pairs.getOrNull(3)?.let { filter.fourthKey = it.first; filter.fourthValue = it.second }
                pairs.getOrNull(4)?.let { filter.fifthKey = it.first; filter.fifthValue = it.second }
                pairs.getOrNull(5)?.let { filter.sixthKey = it.first; filter.sixthValue = it.second }
                // Taken before launching, so the database singleton is built from the application
                // context rather than the dialog's.
                val appContext = view.context.applicationContext
                // The coroutine is cancelled with the fragment's view, and loadFilters runs only
                // after the IO insert has returned, so the reload sees the new filter.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    withContext(Dispatchers.IO) { DataBaseCreateFilter.getInstance(appContext).filterDao.insert(filter) }
                    fragment.viewmodel.loadFilters()
                }
            }
            .show()
    }
}
