/*
 * Checks that two Room databases reopen from their files. PerformSecureDatabase must keep and
 * re-emit a stored row whether Room checks its stored identity hash or, with room_master_table
 * dropped, validates the schema. FilterDatabase must open in both ways without error.
 */
package com.veldelix.analizmakinesi.features_am.data.local

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import com.veldelix.analizmakinesi.features_am.data.local.filters.FilterDatabase
import com.veldelix.analizmakinesi.features_am.data.local.perform_secure.PerformSecureDatabase
import com.veldelix.analizmakinesi.features_am.domain.models.perform_secure.PerformSecure
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PerformSecureDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A named file rather than an in-memory database, so a later open reads what an earlier one
     * wrote.
     */
    private fun <T : RoomDatabase> open(klass: Class<T>, name: String) = Room.databaseBuilder(app, klass, name).build()

    /** Room checks a stored identity on open; without one it validates the schema through the open delegate. */
    private fun forgetIdentity(name: String) =
        SQLiteDatabase.openDatabase(app.getDatabasePath(name).path, null, SQLiteDatabase.OPEN_READWRITE)
            .use { it.execSQL("DROP TABLE room_master_table") }

    @Test
    fun storesObservesAndValidatesOnReopen() = runBlocking {
        val db = open(PerformSecureDatabase::class.java, "perform_secure_db")
        // The first row in the table gets id 1, which the expected value below depends on.
        db.performSecureDao().insert(PerformSecure("null"))
        assertEquals(listOf(PerformSecure("null", 1)), db.performSecureDao().observe().first())
        db.close()

        // Reopened with its identity (the hash is checked), then without it (the schema is validated).
        for (forget in listOf(false, true)) {
            if (forget) forgetIdentity("perform_secure_db")
            val reopened = open(PerformSecureDatabase::class.java, "perform_secure_db")
            assertEquals(listOf(PerformSecure("null", 1)), reopened.performSecureDao().observe().first())
            reopened.close()
        }

        val filters = open(FilterDatabase::class.java, "filter_db")
        // Room opens its file lazily; asking for the writable database forces the open that
        // creates it.
        filters.openHelper.writableDatabase
        filters.close()
        forgetIdentity("filter_db")
        // There is no assertion: the check passes if validating the schema on this open throws
        // nothing.
        open(FilterDatabase::class.java, "filter_db").run { openHelper.writableDatabase; close() }
    }
}
