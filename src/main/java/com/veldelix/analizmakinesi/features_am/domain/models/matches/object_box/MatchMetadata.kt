package com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What one partition (one match day) of the store holds. */
data class PartitionStats(val matchCount: Int, val hasPlaying: Boolean, val hasActive: Boolean)

/**
 * The summary of the stored matches that the match sync plans from: the newest stored day and
 * whether a match of it is still playing, the days that still hold unfinished matches, and counts.
 */
data class MatchMetadata(
    val latestDate: String? = null,
    val hasAnyPlayingForLatestDate: Boolean = false,
    val isUniqueDatesLessThan30: Boolean = true,
    val activeMatchDates: List<String> = emptyList(),
    val totalMatchCount: Int = 0,
) {
    companion object {
        fun of(partitions: Map<String, PartitionStats>, totalMatchCount: Int): MatchMetadata {
            val days = partitions.filterValues { it.matchCount > 0 }
            val latest = days.keys.maxOrNull()
            return MatchMetadata(
                latestDate = latest,
                hasAnyPlayingForLatestDate = latest != null && days.getValue(latest).hasPlaying,
                isUniqueDatesLessThan30 = days.size < 30,
                activeMatchDates = days.filterValues { it.hasActive }.keys.sorted(),
                totalMatchCount = totalMatchCount,
            )
        }
    }
}

/** The match summary, kept in SharedPreferences "matches_metadata" (per-day stats and total count). */
object MatchesMetadataPreferences {
    private const val PREFS = "matches_metadata"
    private val gson = Gson()
    private lateinit var context: Context
    private val _metadataFlow = MutableStateFlow<MatchMetadata?>(null)
    val metadataFlow: StateFlow<MatchMetadata?> = _metadataFlow

    fun init(context: Context) {
        this.context = context.applicationContext
        _metadataFlow.value = loadMetadata(context)
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun loadPartitions(context: Context): Map<String, PartitionStats> =
        prefs(context).getString("partitions", null)
            ?.let { gson.fromJson(it, object : TypeToken<Map<String, PartitionStats>>() {}.type) } ?: emptyMap()

    fun loadMetadata(context: Context): MatchMetadata =
        MatchMetadata.of(loadPartitions(context), prefs(context).getInt("total_match_count", 0))

    /** Replaces the stats of the given days (a day with no matches is dropped). */
    fun savePartitions(context: Context, updated: Map<String, PartitionStats>, replaceAll: Boolean) {
        val partitions = (if (replaceAll) emptyMap() else loadPartitions(context)) + updated
        val kept = partitions.filterValues { it.matchCount > 0 }
        prefs(context).edit()
            .putString("partitions", gson.toJson(kept))
            .putInt("total_match_count", kept.values.sumOf { it.matchCount })
            .apply()
        _metadataFlow.value = loadMetadata(context)
    }

    fun updateTotalMatchCount(count: Int) {
        prefs(context).edit().putInt("total_match_count", count).apply()
        _metadataFlow.value = loadMetadata(context)
    }
}
