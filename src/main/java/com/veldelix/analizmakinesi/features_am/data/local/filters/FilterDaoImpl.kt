/*
 * Implements the filter DAO on Room's connection API. One insert adapter writes a whole row with
 * INSERT OR REPLACE, one delete adapter removes a row by id, and a shared reader maps result rows
 * back to entities. observeAll wraps the ordered query in a Flow that re-runs whenever the filters
 * table changes. getAll, insert, insertAll and delete each run once inside performSuspending,
 * which suspends the caller.
 */
package com.veldelix.analizmakinesi.features_am.data.local.filters

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import kotlinx.coroutines.flow.Flow

/** What Room's compiler generates for FilterDao (FilterDatabase_Impl makes it for [database]). */
class FilterDaoImpl(val database: RoomDatabase) : FilterDao {
    private val insertAdapterOfFilterModelEntity = object : EntityInsertAdapter<FilterModelEntity>() {
        // OR REPLACE means a row with an existing id is removed and written again, so saving a
        // filter with its old id overwrites it instead of adding a second copy.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `filters` (`id`,`filter_name`,`filters`,`created_at`,`updated_at`,`is_active`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: FilterModelEntity) {
            // The binding order must match the six placeholders in createQuery; nullable fields
            // bind NULL and the others bind directly.
            val id = entity.id
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id)
            val name = entity.filterName
            if (name == null) statement.bindNull(2) else statement.bindText(2, name)
            statement.bindText(3, entity.filters)
            statement.bindLong(4, entity.createdAt)
            statement.bindLong(5, entity.updatedAt)
            // A boolean is stored as 1 or 0 and read back as true for any nonzero value.
            statement.bindLong(6, if (entity.isActive) 1L else 0L)
        }
    }

    private val deleteAdapterOfFilterModelEntity = object : EntityDeleteOrUpdateAdapter<FilterModelEntity>() {
        override fun createQuery(): String = "DELETE FROM `filters` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: FilterModelEntity) {
            val id = entity.id
            // A null id binds NULL, and since NULL = NULL is never true in SQL, deleting an entity
            // with no id removes nothing.
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id)
        }
    }

    override fun observeAll(): Flow<List<FilterModelEntity>> =
        createFlow(database, false, arrayOf("filters")) { connection -> read(connection, "SELECT * FROM filters ORDER BY updated_at DESC, id DESC") }

    override suspend fun getAll(): List<FilterModelEntity> =
        performSuspending(database, true, false) { connection -> read(connection, "SELECT * FROM filters") }

    /**
     * The id from insertAndReturnId is what FilterDao's insert hands back to its caller.
     */
    override suspend fun insert(filter: FilterModelEntity): Long = performSuspending(database, false, true) { connection ->
        insertAdapterOfFilterModelEntity.insertAndReturnId(connection, filter)
    }

    /**
     * Every filter in the list goes through the same insert adapter inside a single
     * performSuspending block.
     */
    override suspend fun insertAll(filters: List<FilterModelEntity>) = performSuspending(database, false, true) { connection ->
        insertAdapterOfFilterModelEntity.insert(connection, filters)
    }

    override suspend fun delete(filter: FilterModelEntity) {
        performSuspending(database, false, true) { connection -> deleteAdapterOfFilterModelEntity.handle(connection, filter) }
    }

    /**
     * Column indices are found by name once per query, so the reader serves both SELECT * queries
     * whatever the column order, and getColumnIndexOrThrow stops at once if a column is missing.
     */
    private fun read(connection: SQLiteConnection, sql: String): List<FilterModelEntity> {
        val stmt = connection.prepare(sql)
        try {
            val idIndex = getColumnIndexOrThrow(stmt, "id")
            val nameIndex = getColumnIndexOrThrow(stmt, "filter_name")
            val filtersIndex = getColumnIndexOrThrow(stmt, "filters")
            val createdIndex = getColumnIndexOrThrow(stmt, "created_at")
            val updatedIndex = getColumnIndexOrThrow(stmt, "updated_at")
            val activeIndex = getColumnIndexOrThrow(stmt, "is_active")
            val result = mutableListOf<FilterModelEntity>()
            // Each step() moves to one row; an empty table ends the loop at once and yields an
            // empty list.
            while (stmt.step()) {
                result.add(
                    FilterModelEntity(
                        if (stmt.isNull(idIndex)) null else stmt.getLong(idIndex),
                        if (stmt.isNull(nameIndex)) null else stmt.getText(nameIndex),
                        stmt.getText(filtersIndex),
                        stmt.getLong(createdIndex),
                        stmt.getLong(updatedIndex),
                        stmt.getLong(activeIndex) != 0L,
                    )
                )
            }
            return result
        } finally {
            // Closing in finally releases the statement even when a getter throws part-way through
            // the rows.
            stmt.close()
        }
    }
}
