package unnamed

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * A match entered or edited by hand: its form's fields (teams, time and date as typed, the scores,
 * the status) and the match with its league and markets.
 */
data class MatchEditState(
    val match: Match? = null,
    val homeTeam: String = "",
    val awayTeam: String = "",
    val matchTime: String = "",
    val matchDate: String = "",
    val homeScore: String = "",
    val awayScore: String = "",
    val firstHalfHomeScore: String = "",
    val firstHalfAwayScore: String = "",
    val status: String = "Finished",
    val isLoading: Boolean = false,
    val error: String? = null,
)

/** What the match form asks of [MatchChannel]: [UpdateMatch] (the edited match) or [NavigateEvent]. */
interface MatchEditEvent

/** The form is done: the match is stored. */
enum class NavigateEvent : MatchEditEvent { DONE }

/**
 * Insert match (ServiceProvider case 9): a new match, or the stored match named by the extras
 * matchId and partitionID, edited in memory through [UpdateMatch] and stored on DONE, as the
 * synced matches are stored, a new one marked as added by the user.
 */
class MatchChannel(
    /** FlowSource over the match store: the stored match, read again after each change. */
    private val matchSource: MatchFeatures,
    private val matchSaver: FileValidator,
    savedStateHandle: SavedStateHandle,
    val context: Context,
) : ViewModel() {
    val uiState = MutableStateFlow(MatchEditState(match = Match(markets = emptyList())))

    /** The stored match being edited, as it was read; null for a new match. */
    private var original: Match? = null

    init {
        val matchId = savedStateHandle.get<Long>("matchId")
        if (matchId != null) {
            viewModelScope.launch(Dispatchers.IO) {
                onLoadResult(ApiEmpty())
                val result = try {
                    matchSource(matchId, savedStateHandle.get<String>("partitionID") ?: "").first()?.let { ApiSuccess(it) }
                        ?: ApiError(error = context.getString(R.string.error_match_not_found))
                } catch (e: Exception) {
                    ApiError(error = e.message)
                }
                onLoadResult(result)
            }
        }
    }

    // StateCollector kind 5, moved: the loaded match's result, handled on Main (the bodies of
    // UiUpdateCoroutine kind 9 and MatchChannelUpdate kinds 0-1, not in the tree, written here).
    private suspend fun onLoadResult(result: LoadResult) {
        val vm = this
        when (result) {
            is ApiEmpty -> {
                // UI updates for every result type run on the Main dispatcher.
                withContext(Dispatchers.Main) {
                    vm.uiState.update { it.copy(isLoading = true) }
                }
            }

            is ApiSuccess -> {
                withContext(Dispatchers.Main) {
                    vm.edit(result.data as Match)
                }
            }

            is ApiError -> {
                withContext(Dispatchers.Main) {
                    vm.uiState.update { it.copy(isLoading = false, error = result.error) }
                }
            }
        }
    }

    /** Fills the form from the stored match. */
    private fun edit(match: Match) {
        original = match
        uiState.value = MatchEditState(
            match = match,
            homeTeam = match.teams?.home ?: "",
            awayTeam = match.teams?.away ?: "",
            matchTime = match.time ?: "",
            matchDate = match.matchDate ?: "",
            homeScore = match.score?.home?.toString() ?: "",
            awayScore = match.score?.away?.toString() ?: "",
            firstHalfHomeScore = match.score?.firstHalfHome?.toString() ?: "",
            firstHalfAwayScore = match.score?.firstHalfAway?.toString() ?: "",
            status = match.status ?: "Finished",
        )
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun handleEvent(event: MatchEditEvent) {
        when (event) {
            is UpdateMatch -> uiState.update { it.copy(match = event.match) }
            NavigateEvent.DONE -> {
                val edited = uiState.value.match ?: return
                val previous = original
                // A new match gets an id of its own (negative, so no synced match has it) and is
                // marked as added; an edited one keeps its id and marks.
                val match = if (previous == null) edited.copy(matchId = -System.currentTimeMillis(), isUserCreated = true, createdAt = Date()) else edited
                // The screen finishes right after DONE; ATOMIC lets the store run even then.
                viewModelScope.launch(Dispatchers.IO, CoroutineStart.ATOMIC) {
                    // A match moved to another day leaves its old day.
                    if (previous != null && previous.matchDate != match.matchDate) matchSaver.deleteMatches(listOf(previous))
                    matchSaver.updateMatches(listOf(match), false)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
