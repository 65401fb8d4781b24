package unnamed

import android.content.Context
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import io.objectbox.BoxStore
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The local match store: one ObjectBox store per partition, a partition being a match day
 * ("yyyy-MM-dd"), under files/objectbox/<day>.
 */
class BoxStoreFactory(context: Context) {
    private val root = File(context.filesDir, "objectbox")
    private val stores = HashMap<String, BoxStore>()

    /** The days that have a store, oldest first. */
    fun partitions(): List<String> = root.list()?.sorted() ?: emptyList()

    @Synchronized
    fun open(key: String): BoxStore = stores.getOrPut(key) { BoxStore(File(root, key)) }

    /** Those of [keys] that have a store. */
    fun availableKeys(keys: List<String>): List<String> = partitions().let { stored -> keys.filter { it in stored } }

    private val readers = HashMap<String, BoxStore>()

    /** A store of the day's matches of its own, for a search to read until it closes it ([closeStore]). */
    @Synchronized
    fun openReader(key: String): BoxStore {
        stores[key]?.let { return it }
        readers.remove(key)?.close()
        return BoxStore(File(root, key)).also { readers[key] = it }
    }

    @Synchronized
    fun closeStore(key: String) {
        readers.remove(key)?.close()
    }

    /** Whether the day has a store. */
    fun isAvailable(key: String): Boolean = File(root, key).isDirectory

    /**
     * The days from [from] to [to], both included; an empty side reaches the first or the last
     * stored day.
     */
    fun datesBetween(from: String, to: String): List<String> {
        val stored = partitions()
        val start = from.ifEmpty { stored.firstOrNull() } ?: return emptyList()
        val end = to.ifEmpty { stored.lastOrNull() } ?: return emptyList()
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val day = Calendar.getInstance().apply { time = format.parse(start)!! }
        val days = ArrayList<String>()
        while (format.format(day.time) <= end) {
            days += format.format(day.time)
            day.add(Calendar.DAY_OF_YEAR, 1)
        }
        return days
    }

    /** The days in parts of a month (30 days) at most, each exported as one part. */
    fun splitIntoRanges(days: List<String>): List<List<String>> = days.chunked(30)

    /** How many matches all partitions hold. */
    fun count(): Long = partitions().sumOf { open(it).boxFor(MatchBoxEntity::class.java).getAll().size.toLong() }
}
