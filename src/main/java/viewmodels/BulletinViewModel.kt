/*
 * Two paths fill bulletins. fetchBulletins downloads the documents, replaces the WeeksDay rows and
 * records the fetch time before reading the table back. loadCachedBulletins only reads the table.
 * Both do their reads and writes under Dispatchers.IO and assign the LiveData back in
 * viewModelScope, so observers get the values on the main thread.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.veldelix.analizmakinesi.service.DataBaseCreateWeeksDay
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.MacGlob

/**
 * The weekly bulletin: fetched from the server (Firestore WeeksBulletin, one document a match with
 * MacGlob's fields) into the WeeksDay table, or read from that table while the last fetch
 * ("bultentimeweeks") is younger than cacheWindow.
 */
class BulletinViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set only to what the table returns after the write, not to the freshly mapped list.
     */
    @JvmField val bulletins = MutableLiveData<List<MacGlob>>()
    @JvmField val isLoading = MutableLiveData<Boolean>()
    @JvmField val hasError = MutableLiveData<Boolean>()
    /** Ten minutes, in System.currentTimeMillis() units. */
    @JvmField val cacheWindow = 600_000L

    /**
     * Looked up through DataBaseCreateWeeksDay.getInstance on each use rather than held in a
     * field.
     */
    private val table get() = DataBaseCreateWeeksDay.getInstance(getApplication()).weeksDayDao

    fun fetchBulletins() {
        // Set before the launch, so the loading state shows at once on the caller's thread.
        isLoading.value = true
        viewModelScope.launch {
            try {
                bulletins.value = withContext(Dispatchers.IO) {
                    // Tasks.await blocks until the query completes, so it has to stay inside the
                    // IO context.
                    val documents = Tasks.await(FirebaseFirestore.getInstance().collection("WeeksBulletin").get()).documents
                    val matches = documents.map { document ->
                        MacGlob().apply {
                            tarih = document.getString("tarih"); saat = document.getString("saat"); lig = document.getString("lig")
                            evSahibi = document.getString("evSahibi"); deplasman = document.getString("deplasman")
                            skor = document.getString("skor"); oranlar = document.getString("oranlar")
                        }
                    }
                    // Deleting before inserting leaves only this fetch's documents in the table,
                    // with no rows left over from earlier fetches.
                    table.deleteAll()
                    table.insertAll(matches)
                    // Stamped only after the insert has gone through. When AppConfig.store is
                    // null, no time is recorded.
                    AppConfig.store?.putLong("bultentimeweeks", System.currentTimeMillis())
                    table.getAll()
                }
                hasError.value = false
            } catch (e: Exception) {
                // Network, document and table failures all end here, and bulletins keeps whatever
                // value it had before.
                hasError.value = true
            } finally {
                // Clears loading on success and on failure alike.
                isLoading.value = false
            }
        }
    }

    /**
     * Leaves isLoading untouched and never resets hasError to false.
     */
    fun loadCachedBulletins() {
        viewModelScope.launch {
            try {
                bulletins.value = withContext(Dispatchers.IO) { table.getAll() }
            } catch (e: Exception) {
                hasError.value = true
            }
        }
    }
}
