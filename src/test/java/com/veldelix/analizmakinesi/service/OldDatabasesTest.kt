package com.veldelix.analizmakinesi.service

import android.database.sqlite.SQLiteDatabase
import model.AktarFiltre
import model.MacGlob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The older version's Room databases, opened through their _Impl files as the program opens them. */
@RunWith(RobolectricTestRunner::class)
class OldDatabasesTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A new process: each database is opened again, in this run's files. */
    @Before
    fun freshProcess() {
        listOf(DataBaseCreateDayMatches.instance, DataBaseCreateWeeksDay.instance, DataBaseCreateFilter.instance).forEach { it?.close() }
        DataBaseCreateDayMatches.instance = null
        DataBaseCreateWeeksDay.instance = null
        DataBaseCreateFilter.instance = null
    }

    private fun match(day: String, home: String, odds: String) = MacGlob().apply {
        tarih = day; saat = "20:00"; lig = "Süper Lig"; evSahibi = home; deplasman = "B"; skor = "2-1"; oranlar = odds
    }

    /** Room refuses queries on the main thread, as the program's view models run them off it. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    @Test
    fun matchesAndFiltersRoundTripAndSurviveAReopenWithoutIdentity() = offMain {
        val day = DataBaseCreateDayMatches.getInstance(app)
        assertSame(day, DataBaseCreateDayMatches.getInstance(app))
        day.dayMatchesDao.insertAll(listOf(match("2026-12-16", "A", "MS1=1.85;MSX=3.10"), match("2026-12-15", "C", "")))
        val stored = day.dayMatchesDao.getAll()
        assertEquals(listOf("C", "A"), stored.map { it.evSahibi })
        assertEquals("3.10", stored[1].oddOf("MSX"))
        assertNull(stored[0].oddOf("MS1"))
        assertEquals(2, day.dayMatchesDao.count)
        // Each match database has its own file: the weekly one is still empty.
        assertEquals(0, DataBaseCreateWeeksDay.getInstance(app).weeksDayDao.count)

        val filters = DataBaseCreateFilter.getInstance(app)
        filters.filterDao.insert(AktarFiltre().apply { firstKey = "MS1"; firstValue = "1.85"; sixthKey = "KG"; sixthValue = "1.70" })
        val saved = filters.filterDao.getAll().single()
        assertEquals(listOf(1, "MS1", "1.85", null, "KG", "1.70"),
            listOf(saved.id, saved.firstKey, saved.firstValue, saved.secondKey, saved.sixthKey, saved.sixthValue))

        // Without its stored identity Room validates the schema through SchemaCallback on reopen.
        day.close()
        DataBaseCreateDayMatches.instance = null
        SQLiteDatabase.openDatabase(app.getDatabasePath("DayMatches").path, null, SQLiteDatabase.OPEN_READWRITE)
            .use { it.execSQL("DROP TABLE room_master_table") }
        assertEquals(2, DataBaseCreateDayMatches.getInstance(app).dayMatchesDao.count)
    }
}
