package unnamed

import android.content.Context
import android.content.Intent
import com.veldelix.analizmakinesi.features_am.data.service.MatchSyncService

object MatchSyncScheduler {
    /**
     * After a bulletin stored fetched matches ([matchKeys]): the match sync brings the stored days
     * up to date, and the days of those matches are counted with the days it syncs.
     */
    fun schedule(context: Context, matchKeys: List<Any?>) {
        context.startForegroundService(
            Intent(context, MatchSyncService::class.java).setAction("com.veldelix.analizmakinesi.START_SYNC")
                .putStringArrayListExtra("extra_match_keys", ArrayList(matchKeys.map { it.toString() }))
        )
    }
}
