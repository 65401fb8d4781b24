/*
 * Implements the performSecure DAO. insert binds performKey and a nullable id into an INSERT OR
 * ABORT statement inside a suspending write. observe returns a Flow that re-reads the whole table
 * each time the table is reported changed.
 */
package com.veldelix.analizmakinesi.features_am.data.local.perform_secure

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.veldelix.analizmakinesi.features_am.domain.models.perform_secure.PerformSecure
import kotlinx.coroutines.flow.Flow

/** What Room's compiler generates for PerformSecureDao. */
class PerformSecureDao_Impl(private val __db: RoomDatabase) : PerformSecureDao {
    private val __insertAdapterOfPerformSecure = object : EntityInsertAdapter<PerformSecure>() {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `performSecureTableName` (`performKey`,`id`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: PerformSecure) {
            statement.bindText(1, entity.performKey)
            val _tmpId = entity.id
            // The Int id is widened to Long for binding and narrowed back with toInt() when read,
            // so it keeps its value both ways.
            if (_tmpId == null) statement.bindNull(2) else statement.bindLong(2, _tmpId.toLong())
        }
    }

    override suspend fun insert(performSecure: PerformSecure) = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfPerformSecure.insert(_connection, performSecure)
    }

    override fun observe(): Flow<List<PerformSecure>> {
        val _sql = "SELECT * FROM performSecureTableName"
        // Each emission prepares a fresh statement and closes it in finally; an empty table emits
        // an empty list.
        return createFlow(__db, false, arrayOf("performSecureTableName")) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _columnIndexOfPerformKey = getColumnIndexOrThrow(_stmt, "performKey")
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _result = mutableListOf<PerformSecure>()
                while (_stmt.step()) {
                    // The id is checked for NULL before reading, because getLong would turn a NULL
                    // into 0.
                    val _tmpId = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId).toInt()
                    _result.add(PerformSecure(_stmt.getText(_columnIndexOfPerformKey), _tmpId))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
