/*
 * Drives the ODX export and import service through the home screen under Robolectric. Each test
 * clicks a screen button, catches the ODXService start that the click issued, runs that service
 * until it stops itself, and reads the title and text of its last notification. The SyncTestData
 * instance resets the Firebase, network and process state for each test and supplies the directory
 * that seedKey writes the secret key into. The tests check three things: exported matches and
 * filters come back on import after every store is wiped, damaged or foreign files are refused and
 * store nothing, and without the key file the service writes no file and imports nothing.
 */
package com.veldelix.analizmakinesi.features_am.data.service

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.content.edit
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.awaitStopped
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.daysAgo
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.match
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchStatusType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.toEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.HomeActivity
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppComponent
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class ODXServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = SyncTestData()
    /**
     * The app's own Hilt component, so the tests seed and inspect the same box stores, filter
     * database and match repository that the screens and the service use.
     */
    private val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    private val stores = component.boxStoreFactoryProvider.get()
    private val filters = component.filterDatabaseProvider.get().filterDao
    /**
     * This is a getter, so every read builds a fresh File for the export folder, which the first
     * test deletes and which may not exist yet.
     */
    private val folder get() = File(app.getExternalFilesDir(null), "odx_files")

    /**
     * Without this file the service fails with the secret-key error that the third test expects.
     */
    private fun seedKey() = File(data.dir, "functions/secret_key.json").writeText("""{"secretKey": "0123456789abcdef0123456789abcdef"}""")

    /**
     * Both preference flags are written before HomeActivity is created, and Screen.settle runs
     * before the first click.
     */
    private fun home(): Activity {
        app.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).edit { putBoolean("has_seen_intro", true) }
        app.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE).edit { putBoolean("has_skipped_login", true) }
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { Screen.settle() }
    }

    /** Runs the ODX run that the screen started, as Android would, until it stops itself; returns its last notice. */
    private fun runStarted(): Pair<String, String> {
        var started: Intent? = null
        // Polls at most 100 times. Each pass takes the next started service only if it is an
        // ODXService, and any other queued start is consumed and dropped. While nothing has
        // matched, the pass idles the main looper and sleeps 20 ms. If the start is found on pass
        // 5, the other 95 passes do neither.
        repeat(100) {
            started = started ?: shadowOf(app).nextStartedService?.takeIf { it.component?.className == ODXService::class.java.name }
            if (started == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        // Clears notices from earlier runs, so that the notice read below can only come from this
        // run.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // started!! throws if no ODXService start turned up in the 100 passes. The service is
        // created and started with start id 1, then awaited until it calls stopSelf.
        awaitStopped(Robolectric.buildService(ODXService::class.java, started!!).create().startCommand(0, 1).get())
        // Notification 4 is read before 3. firstNotNullOf throws if neither one was posted.
        val notice = listOf(4, 3).firstNotNullOf { manager.getNotification(it) }.extras
        return notice.getCharSequence("android.title").toString() to notice.getCharSequence("android.text").toString()
    }

    /** Picks [file] on the device (the document picker's answer) to import it; returns the run's notice. */
    private fun import(home: Activity, file: File): Pair<String, String> {
        // Clicking "Device" makes the screen start a picker for a result, which the next line
        // answers with RESULT_OK and a file Uri.
        Screen.click(home, "Device")
        val pick = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return runStarted()
    }

    /**
     * Reads every day partition's matches. Sorting by matchId makes the comparisons independent of
     * partition order.
     */
    private fun storedMatches() = stores.partitions().flatMap { day -> stores.open(day).boxFor(MatchBoxEntity::class.java).getAll().map { it.toMatch() } }
        .sortedBy { it.matchId }

    /**
     * Pairs of name and filter list, so equality checks both the name and the options.
     */
    private fun savedFilters() = runBlocking { filters.getAll() }.map { it.filterName to it.filters }

    @Test
    fun exportedMatchesAndFiltersComeBackOnImport() {
        // Three matches in two day partitions (3 and 5 days ago) and one filter named "Finished"
        // are stored, then snapshotted before any export.
        seedKey()
        component.matchRepositoryProvider.get().insertMatches(listOf(match(1, daysAgo(3)), match(2, daysAgo(3)), match(3, daysAgo(5))))
        runBlocking { filters.insert(FilterModel(listOf(MatchFilterOption.MatchStatus(MatchStatusType.FINISHED))).toEntity("Finished")) }
        val matches = storedMatches()
        val saved = savedFilters()
        val home = home()

        // Each export is a separate service run, and each one must report completion before the
        // next click.
        Screen.click(home, "Export matches")
        assertEquals("Export completed", runStarted().first)
        Screen.click(home, "Export filters")
        assertEquals("Export completed", runStarted().first)
        Screen.click(home, "App files")
        val files = folder.listFiles()!!.sortedBy { it.name }
        // The files are sorted by name, so "filters" comes before "matches". There must be exactly
        // one of each, both with the odx extension.
        assertEquals(listOf("filters" to "odx", "matches" to "odx"), files.map { it.name.substringBefore('_') to it.extension })
        assertTrue(Screen.waitUntil { Screen.texts(home).containsAll(files.map { it.name }) })

        // A fresh install: the files are kept elsewhere, the matches, the filter and the app's files are gone.
        val kept = Files.createTempDirectory("odx").toFile()
        // Copies are kept outside the app's folder, because the next steps delete the folder along
        // with every match and every filter.
        val copies = files.map { it.copyTo(File(kept, it.name)) }
        stores.partitions().forEach { day -> stores.open(day).boxFor(MatchBoxEntity::class.java).let { box -> box.getAll().forEach(box::remove) } }
        runBlocking { filters.getAll().forEach { filters.delete(it) } }
        folder.deleteRecursively()
        assertEquals(0, storedMatches().size)

        // Imports run in sorted order, filters first. Each import goes through the picker and a
        // new service run.
        copies.forEach { assertEquals("Import completed", import(home, it).first) }
        assertEquals(matches, storedMatches())
        assertEquals(saved, savedFilters())
    }

    @Test
    fun aDamagedOrForeignFileIsRefused() {
        seedKey()
        component.matchRepositoryProvider.get().insertMatches(listOf(match(1, daysAgo(3))))
        val home = home()
        Screen.click(home, "Export matches")
        runStarted()
        // The single exported file is altered in place: the byte 20 from the end is raised by one,
        // and toByte wraps 127 to -128.
        val damaged = folder.listFiles()!!.single().apply { writeBytes(readBytes().also { it[it.size - 20] = (it[it.size - 20] + 1).toByte() }) }
        // 2000 bytes counting 0 to 255 and wrapping back to 0, so the file carries no export
        // structure.
        val foreign = File(app.cacheDir, "other.odx").apply { writeBytes(ByteArray(2000) { it.toByte() }) }
        // Emptying the day partition means any match found afterwards must have come from an
        // import.
        stores.open(daysAgo(3)).boxFor(MatchBoxEntity::class.java).let { box -> box.getAll().forEach(box::remove) }

        // The damaged file gets an exact title and text. The foreign file below is only checked
        // for the failure prefix.
        assertEquals("ODX operation failed" to "Import failed: the file is damaged (checksum mismatch)", import(home, damaged))
        assertTrue(import(home, foreign).second.startsWith("Import failed: "))
        assertEquals(0, storedMatches().size)
    }

    @Test
    fun withoutTheServersKeyNothingIsWrittenOrRead() {
        component.matchRepositoryProvider.get().insertMatches(listOf(match(1, daysAgo(3))))
        val home = home()
        // Export and import are both expected to fail with this same title and text when no key
        // file was seeded.
        val refused = "ODX operation failed" to "Failed to retrieve the secret key: NOT_FOUND: no secret key"
        Screen.click(home, "Export matches")
        assertEquals(refused, runStarted())
        // listFiles returns null when the folder was never created, so both null and empty count
        // as nothing written.
        assertTrue(folder.listFiles().isNullOrEmpty())
        assertEquals(refused, import(home, File(app.cacheDir, "any.odx").apply { writeBytes(ByteArray(2000)) }))
    }
}
