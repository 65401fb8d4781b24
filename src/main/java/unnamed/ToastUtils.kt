package unnamed

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.veldelix.analizmakinesi.features_am.data.service.HistoricalMatchSyncService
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

    /**
     * A bought match pack's download: HistoricalMatchSyncService with the product and its
     * extended-range flag (the call MatchPacksViewModel.savePendingPurchase made as
     * `show(context, productId, false)`).
     */
    fun startHistoricalSync(context: Context, productId: String, isExtendedRange: Boolean) {
        context.startForegroundService(
            Intent(context, HistoricalMatchSyncService::class.java)
                .setAction(HistoricalMatchSyncService.ACTION_START_SYNC)
                .putExtra(HistoricalMatchSyncService.EXTRA_PRODUCT_ID, productId)
                .putExtra(HistoricalMatchSyncService.EXTRA_IS_ULTIMATE, isExtendedRange)
        )
    }

    /** A toast of the string [resId], read from [strings] (a context in the app's language). */
    fun show(context: Context, resId: Int, strings: Context, duration: Int) {
        Toast.makeText(context, strings.getString(resId), duration).show()
    }
}

object MessageFormatter {
    /** The message, or the string [resId] when it is blank. */
    fun format(context: Context, message: String?, resId: Int): String = message?.takeIf { it.isNotBlank() } ?: context.getString(resId)
}
