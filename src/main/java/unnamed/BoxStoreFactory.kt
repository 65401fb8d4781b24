package unnamed

import android.content.Context
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import io.objectbox.BoxStore
import java.io.File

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

    /** How many matches all partitions hold. */
    fun count(): Long = partitions().sumOf { open(it).boxFor(MatchBoxEntity::class.java).getAll().size.toLong() }
}
