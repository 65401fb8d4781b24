package unnamed

import android.content.Context
import android.content.Intent
import com.veldelix.analizmakinesi.features_am.data.service.MetadataSyncService

object ToastUtils {
    /** After matches were saved: recounts the days they belong to (the match summary). */
    fun notifySyncFinished(context: Context, matchKeys: List<String>, isExtendedRange: Boolean) {
        val days = matchKeys.map { it.substringBefore('_') }.distinct()
        context.startForegroundService(
            Intent(context, MetadataSyncService::class.java)
                .setAction("com.veldelix.analizmakinesi.ACTION_START_METADATA_SYNC")
                .putStringArrayListExtra("extra_partition_ids", ArrayList(days))
                .putExtra("extra_extended_range", isExtendedRange)
        )
    }
}
