// Stand-in for ObjectBox queries (see io/objectbox/BoxStore.kt): conditions are evaluated over the
// box's objects.
package io.objectbox.query

import io.objectbox.Box
import io.objectbox.Property
import java.io.Closeable

class QueryBuilder<T : Any>(private val box: Box<T>) {
    enum class StringOrder { CASE_INSENSITIVE, CASE_SENSITIVE }

    private val conditions = ArrayList<(T) -> Boolean>()

    fun equal(property: Property<T>, value: Long) = apply { conditions += { (property.valueOf(it) as Number?)?.toLong() == value } }

    fun equal(property: Property<T>, value: String, order: StringOrder) =
        apply { conditions += { (property.valueOf(it) as String?).equals(value, order == StringOrder.CASE_INSENSITIVE) } }

    fun `in`(property: Property<T>, values: LongArray) = apply { conditions += { (property.valueOf(it) as Number?)?.toLong()?.let { v -> v in values } == true } }

    fun filter(filter: QueryFilter<T>) = apply { conditions += { filter.keep(it) } }

    fun build(): Query<T> = Query(box, conditions.toList())
}

fun interface QueryFilter<T> {
    fun keep(entity: T): Boolean
}

class Query<T : Any>(private val box: Box<T>, private val conditions: List<(T) -> Boolean>) : Closeable {
    private fun results(): List<T> = box.getAll().filter { entity -> conditions.all { it(entity) } }

    fun find(): List<T> = results()

    fun find(offset: Long, limit: Long): List<T> = results().drop(offset.toInt()).take(limit.toInt())

    fun count(): Long = results().size.toLong()

    fun findFirst(): T? = results().firstOrNull()

    /**
     * Closing does nothing in this stub, whereas ObjectBox's Query.close frees the query's native
     * resources.
     */
    override fun close() {}
}
