package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/** The stored matches as the details screen reads and writes them. */
class MatchStore(private val repository: MatchRepository) {
    private val queries = MatchQueryRepository(repository.boxStore)

    /** The page of matches the filter asks for. */
    fun getMatches(filter: FilterModel): List<Match> = queries.query(filter).items

    /** Every stored match that the filter finds. */
    fun analyzeMatches(filter: FilterModel): List<Match> = queries.query(filter).items

    /** Stores the match as it is now, its favourite flag and notes included. */
    fun update(match: Match) {
        repository.updateMatches(listOf(match), false)
    }
}

/** One stored match, read again after each change to the store; null while it is not stored. */
class MatchDetailsUseCase(private val repository: MatchRepository) {
    operator fun invoke(matchId: Long, partitionId: String): Flow<Match?> = repository.observeMatches().onStart { emit(Unit) }.map {
        val stores = repository.boxStore
        // Without a partition every stored day is searched.
        val days = if (partitionId.isEmpty()) stores.partitions() else stores.partitions().filter { it == partitionId }
        days.firstNotNullOfOrNull { day ->
            stores.open(day).boxFor(MatchBoxEntity::class.java).getAll().firstOrNull { it.originalMatchId == matchId }
        }?.toMatch()
    }.flowOn(Dispatchers.IO)
}

/** The saved filter sets, kept as JSON in the app's preferences. */
class ValueHolder(context: Context) {
    private val prefs = context.getSharedPreferences("saved_filters_pref", Context.MODE_PRIVATE)
    private val saved = MutableStateFlow<List<FilterModelEntity>>(
        Gson().fromJson(prefs.getString("filters", "[]"), object : TypeToken<List<FilterModelEntity>>() {}.type)
    )

    fun getAllSavedLeagues(): Flow<List<FilterModelEntity>> = saved

    fun saveLeague(entity: FilterModelEntity) {
        val list = saved.value + entity.copy(id = (saved.value.maxOfOrNull { it.id ?: 0L } ?: 0L) + 1)
        prefs.edit().putString("filters", Gson().toJson(list)).apply()
        saved.value = list
    }
}
