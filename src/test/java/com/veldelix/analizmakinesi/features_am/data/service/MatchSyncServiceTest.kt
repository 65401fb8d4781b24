/*
 * Tests MatchSyncService under Robolectric. Matches are seeded through SyncTestData, the service
 * is started with the START_SYNC action and awaited until it stops, and the tests read back the
 * match ids stored per day and the completion notification. The cases cover a normal sync and the
 * MetadataSyncService start that follows it, a start arriving mid-sync, a malformed day, the range
 * of days fetched, a day fetched over HTTP, the network being off, and a sync with nothing to
 * find.
 */
package com.veldelix.analizmakinesi.features_am.data.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.awaitStopped
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.daysAgo
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.DayMatches
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchesMetadataPreferences
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.PartitionStats
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppComponent
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class MatchSyncServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = SyncTestData()
    private val notifications = app.getSystemService(NotificationManager::class.java)

    private fun storedMatchIds(): Map<String, List<Long?>> {
        // Takes the box store factory from the app's Hilt component and opens each partition, one
        // per day, to list the ids it holds in stored order.
        val stores = ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponent).boxStoreFactoryProvider.get()
        return stores.partitions().associateWith { day -> stores.open(day).boxFor(MatchBoxEntity::class.java).getAll().map { it.originalMatchId } }
    }

    private fun sync(): MatchSyncService {
        val intent = Intent(app, MatchSyncService::class.java).setAction("com.veldelix.analizmakinesi.START_SYNC")
        // Calls create, then startCommand with flags 0 and start id 1, as the system would deliver
        // the START_SYNC intent.
        val service = Robolectric.buildService(MatchSyncService::class.java, intent).create().startCommand(0, 1).get()
        // Waits until the service has stopped, so the assertions read a finished sync.
        awaitStopped(service)
        return service
    }

    /**
     * Notification id 2 carries the completion or error notice; this returns null when none was
     * posted.
     */
    private fun completionText() = shadowOf(notifications).getNotification(2)?.extras?.getString("android.text")

    @Test
    fun syncStoresTheSeededDaysAndTheMetadataSyncCountsThem() {
        data.day(daysAgo(2), listOf(match(1, daysAgo(2)), match(2, daysAgo(2)), match(3, daysAgo(2))))
        data.day(daysAgo(1), listOf(match(4, daysAgo(1)), match(5, daysAgo(1), status = "Playing")))

        sync()

        assertEquals(mapOf(daysAgo(2) to listOf(1L, 2L, 3L), daysAgo(1) to listOf(4L, 5L)), storedMatchIds())
        // Three matches two days ago plus two yesterday gives 5.
        assertEquals("5 matches were saved.", completionText())
        val stored = ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponent).boxStoreFactoryProvider.get()
            .open(daysAgo(1)).boxFor(MatchBoxEntity::class.java).getAll().first()
        assertEquals("p7x9q2", stored.markets.single().providers.single().providerName)

        // Robolectric records started services without running them, so the metadata service the
        // sync started is built and run here by hand.
        val metadataIntent = shadowOf(app).nextStartedService
        assertEquals(MetadataSyncService::class.java.name, metadataIntent.component!!.className)
        awaitStopped(Robolectric.buildService(MetadataSyncService::class.java, metadataIntent).create().startCommand(0, 1).get())
        val metadata = MatchesMetadataPreferences.loadMetadata(app)
        // The counts cover both days, and the Playing match makes yesterday, the latest day,
        // report a playing match.
        assertEquals(5, metadata.totalMatchCount)
        assertEquals(daysAgo(1), metadata.latestDate)
        assertTrue(metadata.hasAnyPlayingForLatestDate)
        assertEquals(listOf(daysAgo(1)), metadata.activeMatchDates)
    }

    @Test
    fun aStartWhileTheSyncRunsHasTheDaysOfItsMatchesRecountedToo() {
        data.day(daysAgo(1), listOf(match(1, daysAgo(1))))
        val start = Intent(app, MatchSyncService::class.java).setAction("com.veldelix.analizmakinesi.START_SYNC")
        val service = Robolectric.buildService(MatchSyncService::class.java, start).create().get()
        // The Firestore stand-in answers under this lock, so the sync waits at its query of the days
        // while the bulletin's next stored day starts it again.
        synchronized(FirebaseFirestore::class.java) {
            service.onStartCommand(start, 0, 1)
            // The second start names a match of today by a key of its day and id 9, so today must
            // join the days recounted after the sync.
            service.onStartCommand(Intent(start).putStringArrayListExtra("extra_match_keys", arrayListOf("${daysAgo(0)}_9")), 0, 2)
        }
        awaitStopped(service)

        // Compared as a set, so neither the order nor repeats of the partition ids matter.
        assertEquals(setOf(daysAgo(1), daysAgo(0)), shadowOf(app).nextStartedService.getStringArrayListExtra("extra_partition_ids")!!.toSet())
    }

    @Test
    fun aBrokenDayIsSkippedAndTheOthersAreStored() {
        // This day's document is not valid JSON, and the sync must go on to the next day.
        data.day(daysAgo(2), emptyList(), raw = "{ not json")
        data.day(daysAgo(1), listOf(match(4, daysAgo(1)), match(5, daysAgo(1))))

        sync()

        assertEquals(mapOf(daysAgo(1) to listOf(4L, 5L)), storedMatchIds())
        assertEquals("2 matches were saved.", completionText())
    }

    @Test
    fun theRangeStartsAtTheLatestStoredDayAndNothingIsFetchedWhenItIsCurrent() {
        MatchesMetadataPreferences.init(app)
        // Thirty stored days, from 3 to 32 days ago, replace any kept. The latest is 3 days ago,
        // so the fetch starts there: day 4 is not fetched, while days 3 and 1 are.
        MatchesMetadataPreferences.savePartitions(app, (3..32).associate { daysAgo(it) to PartitionStats(1, false, false) }, replaceAll = true)
        data.day(daysAgo(4), listOf(match(1, daysAgo(4))))
        data.day(daysAgo(3), listOf(match(2, daysAgo(3))))
        data.day(daysAgo(1), listOf(match(3, daysAgo(1))))

        sync()
        assertEquals(mapOf(daysAgo(3) to listOf(2L), daysAgo(1) to listOf(3L)), storedMatchIds())

        // Now the latest stored day is yesterday, which counts as current, so the second sync must
        // fetch nothing. The earlier notice is cancelled so that its absence shows this.
        MatchesMetadataPreferences.savePartitions(app, (1..30).associate { daysAgo(it) to PartitionStats(1, false, false) }, replaceAll = true)
        notifications.cancelAll()
        sync()
        assertNull(completionText())
    }

    @Test
    fun aDayOnTheApiHostIsFetchedOverHttpFromTheHostTheSettingNames() {
        // Port 0 lets the system choose a free port, which is read back below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val body = Gson().toJson(DayMatches(DayMatches.MatchList(listOf(match(7, daysAgo(1))))))
        server.createContext("/files/day.json") { exchange ->
            exchange.sendResponseHeaders(200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        try {
            // The file_url names another host; the test expects the service to fetch its path from
            // the host this property names, which is the local server.
            System.setProperty("api.service.base", "http://127.0.0.1:${server.address.port}")
            data.document("matches_data/db/files/${daysAgo(1)}", """{"date": "${daysAgo(1)}", "file_url": "https://api.service.example/files/day.json"}""")
            sync()
            assertEquals(mapOf(daysAgo(1) to listOf(7L)), storedMatchIds())
        } finally {
            // Cleared and stopped in finally, so later tests neither see the property nor keep the
            // port.
            System.clearProperty("api.service.base")
            server.stop(0)
        }
    }

    @Test
    fun withTheNetworkOffTheServiceStopsWithoutSyncing() {
        data.day(daysAgo(1), listOf(match(1, daysAgo(1))))
        // Both the default network and the active network info are turned off, so any connectivity
        // check the service makes finds no connection.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        sync()

        assertEquals(emptyMap<String, List<Long?>>(), storedMatchIds())
        assertNull(completionText())
    }

    @Test
    fun aSyncWithNoDayListShowsTheErrorNotice() {
        // Nothing is seeded, so the service finds no day list and must post the error notice under
        // the same id 2.
        sync()
        val notice = shadowOf(notifications).getNotification(2)!!.extras
        assertEquals("The match update failed", notice.getString("android.title"))
        assertEquals("No matches were found for these days.", notice.getString("android.text"))
    }
}
