/*
 * Checks which bulletin days MatchFeatures.fetchStats loads. Each of today and the three days
 * before holds one match, and the ApiSuccess emissions of the flow are flattened into their
 * matches' dates. TODAY with a LARGE range reads today and the day before, while YESTERDAY with a
 * SMALL range reads that one day.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.daysAgo
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MatchFeaturesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = SyncTestData()

    @Test
    fun aFetchTakesItsBulletinsDayAndALargeOneTheDayBeforeItToo() {
        (0..3).forEach { data.day(daysAgo(it), listOf(match(it.toLong(), daysAgo(it)))) }
        val component = AppComponent.of(app)
        val features = MatchFeatures(component.authRepositoryProvider.get(), component.matchRepositoryProvider.get())
        // Collects the whole flow on IO; non-success emissions are dropped, and the dates are
        // sorted so the order of emission does not matter.
        fun days(period: StatsPeriod, range: TimeRange2) = runBlocking(Dispatchers.IO) {
            features.fetchStats(app, daysAgo(0), null, period, range, null).toList()
        }.filterIsInstance<ApiSuccess>().flatMap { @Suppress("UNCHECKED_CAST") (it.data as List<Match>) }.mapNotNull { it.matchDate }.sorted()

        assertEquals(listOf(daysAgo(1), daysAgo(0)), days(StatsPeriod.TODAY, TimeRange2.LARGE))
        assertEquals(listOf(daysAgo(1)), days(StatsPeriod.YESTERDAY, TimeRange2.SMALL))
    }
}
