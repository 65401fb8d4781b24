// Stand-in for ObjectBox (io.objectbox), which has no native library for Arm here: the members the
// app calls, keeping each box's objects in memory and in one JSON file per entity class under the
// store's directory, so a store holds its data across openings.
package io.objectbox

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.objectbox.query.QueryBuilder
import io.objectbox.relation.ToMany
import java.io.Closeable
import java.io.File
import java.lang.reflect.Field

/** A database: one [Box] per entity class, stored under [directory]. */
class BoxStore(val directory: File) : Closeable {
    private val boxes = HashMap<Class<*>, Box<*>>()
    var isClosed = false
        private set

    init {
        directory.mkdirs()
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : Any> boxFor(entityClass: Class<T>): Box<T> {
        check(!isClosed) { "Store is closed" }
        return boxes.getOrPut(entityClass) { Box(this, entityClass) } as Box<T>
    }

    @Synchronized
    override fun close() {
        isClosed = true
        boxes.clear()
    }
}

/** A property of entity [T], as the generated `Entity_` classes name them. */
class Property<T>(val entityClass: Class<T>, val name: String) {
    private val field: Field by lazy { entityClass.getDeclaredField(name).apply { isAccessible = true } }

    fun valueOf(entity: T): Any? = field.get(entity)
}

/** The objects of one entity class; the `id` field (Long) is the key, 0 meaning "new". */
class Box<T : Any>(private val store: BoxStore, private val entityClass: Class<T>) {
    private val file = File(store.directory, entityClass.simpleName + ".json")
    private val idField = entityClass.getDeclaredField("id").apply { isAccessible = true }
    private val objects = LinkedHashMap<Long, T>()
    private var nextId = 1L

    init {
        if (file.exists()) {
            val list: List<T> = gson.fromJson(file.readText(), TypeToken.getParameterized(List::class.java, entityClass).type)
            list.forEach { objects[idOf(it)] = it }
            nextId = (objects.keys.maxOrNull() ?: 0L) + 1
        }
    }

    private fun idOf(entity: T) = idField.getLong(entity)

    /** Puts the object (a new id when its id is 0) and returns its id. */
    @Synchronized
    fun put(entity: T): Long {
        var id = idOf(entity)
        if (id == 0L) {
            id = nextId++
            idField.setLong(entity, id)
        } else if (id >= nextId) {
            nextId = id + 1
        }
        objects[id] = entity
        save()
        return id
    }

    @Synchronized
    fun put(entities: Collection<T>) = entities.forEach { put(it) }

    @Synchronized
    fun getAll(): List<T> = objects.values.toList()

    @Synchronized
    fun remove(entity: T): Boolean = (objects.remove(idOf(entity)) != null).also { save() }

    fun query(): QueryBuilder<T> = QueryBuilder(this)

    private fun save() {
        if (!store.isClosed) file.writeText(gson.toJson(objects.values.toList()))
    }

    private companion object {
        val gson = GsonBuilder().serializeNulls().create()
    }
}
