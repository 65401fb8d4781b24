// Stand-in for ObjectBox queries (see io/objectbox/BoxStore.kt): conditions are evaluated over the
// box's objects.
package io.objectbox.query

import io.objectbox.Box
import io.objectbox.Property
import java.io.Closeable

class QueryBuilder<T : Any>(private val box: Box<T>) {
    enum class StringOrder { CASE_INSENSITIVE, CASE_SENSITIVE }

    private val conditions = ArrayList<(T) -> Boolean>()
    private val orders = ArrayList<Pair<Property<T>, Int>>()

    fun equal(property: Property<T>, value: Long) = apply { conditions += { (property.valueOf(it) as Number?)?.toLong() == value } }

    fun equal(property: Property<T>, value: String, order: StringOrder) =
        apply { conditions += { (property.valueOf(it) as String?).equals(value, order == StringOrder.CASE_INSENSITIVE) } }

    fun notEqual(property: Property<T>, value: String, order: StringOrder) =
        apply { conditions += { !(property.valueOf(it) as String?).equals(value, order == StringOrder.CASE_INSENSITIVE) } }

    fun `in`(property: Property<T>, values: LongArray) = apply { conditions += { (property.valueOf(it) as Number?)?.toLong()?.let { v -> v in values } == true } }

    fun between(property: Property<T>, from: Long, to: Long) =
        apply { conditions += { (property.valueOf(it) as Number?)?.toLong()?.let { v -> v in from..to } == true } }

    /** Orders by [property]; [flags] has [DESCENDING] set for a descending order. */
    fun order(property: Property<T>, flags: Int) = apply { orders += property to flags }

    fun build(): Query<T> {
        val comparator = orders.map { (property, flags) ->
            val ascending = compareBy<T, Comparable<Any>?>(nullsFirst()) {
                @Suppress("UNCHECKED_CAST")
                property.valueOf(it) as Comparable<Any>?
            }
            if (flags and DESCENDING != 0) ascending.reversed() else ascending
        }.reduceOrNull { a, b -> a.then(b) }
        return Query(box, conditions.toList(), comparator)
    }

    companion object {
        const val DESCENDING = 1
    }
}

class Query<T : Any>(
    private val box: Box<T>,
    private val conditions: List<(T) -> Boolean>,
    private val comparator: Comparator<T>?,
) : Closeable {
    private fun results(): List<T> {
        val matching = box.getAll().filter { entity -> conditions.all { it(entity) } }
        return if (comparator != null) matching.sortedWith(comparator) else matching
    }

    fun find(): List<T> = results()

    fun find(offset: Long, limit: Long): List<T> = results().drop(offset.toInt()).let { if (limit > 0) it.take(limit.toInt()) else it }

    fun findFirst(): T? = results().firstOrNull()

    fun findIds(offset: Long, limit: Long): LongArray =
        find(offset, limit).map { it.javaClass.getDeclaredField("id").apply { isAccessible = true }.getLong(it) }.toLongArray()

    fun count(): Long = results().size.toLong()

    fun remove(): Long = results().onEach { box.remove(it) }.size.toLong()

    override fun close() {}
}
