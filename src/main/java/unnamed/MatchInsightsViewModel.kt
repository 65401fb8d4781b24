package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.ai.MatchAnalysisResponse
import com.veldelix.analizmakinesi.features_am.domain.models.ai.StandardAnalysisResponse
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchStatusType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.OrderField
import com.veldelix.analizmakinesi.features_am.domain.models.filters.SortDirection
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.veldelix.analizmakinesi.features_am.presentation.billing.in_app.views.MarketActivity

/** Where a match's AI analysis stands: running, its error, its result, or the market asked for. */
data class AnalysisView(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String? = null,
    val analysis: MatchAnalysisResponse? = null,
    val isEmpty: Boolean = false,
    val shouldOpenMarket: Boolean = false,
)

/** One kept analysis of a match (a note in its localNotes): when it was made, and the analysis. */
data class AnalysisNote(val time: String, val response: MatchAnalysisResponse)

/**
 * A match's AI analysis (ServiceProvider case 5; the first commit calls it AnalysisViewModel,
 * BetAssistantModel and, in FlowEmitter, MatchPacksViewModel; its log tag is BetAssistantViewModel):
 * the prompt built from the match's stored history, sent to the analysis server, the answer shown
 * and kept as a note of the match. A free user without AI credits is sent to the market's AI packs.
 */
class MatchInsightsViewModel(
    val queries: MatchQueryRepository,
    val stores: BoxStoreFactory,
    val useCases: WarmUpUseCase,
    val matchSource: MatchStore,
    val account: AuthRepository,
    val dataSource: HttpDataSource,
    val matchRepository: MatchRepository,
    val navigator: AppNavigator,
    val repository: FileValidator,
    val store: MatchStore,
    val savedStateHandle: SavedStateHandle,
    val context: Context,
) : ViewModel() {
    val uiState = MutableStateFlow(AnalysisView())

    /** The saved language's locale (languages_pref), as the notes' times are written in. */
    val locale: Locale = context.getSharedPreferences("languages_pref", Context.MODE_PRIVATE).getString("has_languages", "system")
        .let { if (it == null || it == "system") Locale.getDefault() else Locale(it) }

    /**
     * Analyses [match]: a premium user, or one with AI credits left, sends the prompt; anybody else
     * is sent to the market's AI packs. A free user's analysis spends one credit once it is shown.
     */
    fun analyze(match: Match) {
        if (uiState.value.isLoading) return
        viewModelScope.launch {
            val premium = isPremium(context)
            val user = if (premium) null else account.getCurrentUser()
            if (!premium && (user?.ai_Credits ?: 0) <= 0) {
                uiState.value = uiState.value.copy(shouldOpenMarket = true)
                return@launch
            }
            uiState.value = uiState.value.copy(isLoading = true, isError = false, errorMessage = null)
            val prompt = withContext(Dispatchers.IO) { buildPrompt(match) }
            try {
                dataSource.analyze(prompt).collect { emitResult(it, match) }
            } catch (e: CancellationException) {
                // The screen went away during the request: it is cancelled with the job.
                withContext(NonCancellable) { dataSource.fetch() }
                throw e
            }
            if (user != null && uiState.value.analysis != null && !uiState.value.isError) {
                account.updateUserFields(mapOf("ai_Credits" to user.ai_Credits - 1))
            }
        }
    }

    /**
     * The prompt: the match, then its history as the first commit's builder writes it: the two
     * teams' stored meetings, and each team's last ten finished matches (the match itself left out).
     */
    fun buildPrompt(match: Match): String {
        val home = match.teams?.home ?: ""
        val away = match.teams?.away ?: ""
        val meetings = store.getMatches(FilterModel(listOf(
            MatchFilterOption.PastMatchesFilter(home, away, excludeFinished = false, limitToTen = false),
            MatchFilterOption.MatchStatus(MatchStatusType.FINISHED),
            MatchFilterOption.OrderBy(OrderField.MATCH_DATE, SortDirection.DESC),
        ))).filter { it.matchId != match.matchId }
        val homeMatches = store.teamMatches(home).filter { it.matchId != match.matchId }.take(10)
        val awayMatches = store.teamMatches(away).filter { it.matchId != match.matchId }.take(10)
        return "MATCH: $home vs $away\n\n" +
            MatchPromptBuilder.buildMatchPrompt(home, "BOTH_TEAMS", meetings) + "\n" +
            MatchPromptBuilder.buildMatchPrompt(home, "HOME_TEAM", homeMatches) + "\n" +
            MatchPromptBuilder.buildMatchPrompt(away, "AWAY_TEAM", awayMatches)
    }

    // FlowEmitter kind 0, moved: each result of the request is handled on the main thread.
    private suspend fun emitResult(value: Any?, match: Match) {
        val result = value as LoadResult
        withContext(Dispatchers.Main) { onAnalysisResult(result, match) }
    }

    /** SuspendActionCoroutine kind 1, moved: the server's answer parsed, shown and kept as a note. */
    fun onAnalysisResult(s: LoadResult, match: Match): Any? {
        val vm = this
        val state = vm.uiState
        if (s is ApiSuccess) {
            val body = s.data as StandardAnalysisResponse?
            if (body?.success == true) {
                val json = body.data?.analysis ?: ""
                val parsed: MatchAnalysisResponse = try {
                    Log.d("BetAssistantViewModel", "Analysis string: $json")
                    // Strips a markdown code fence around the JSON. For example,
                    // "```json\n{...}\n```" becomes "{...}".
                    val cleanedJson = json.trim().removePrefix("```json").removeSuffix("```").trim()
                    Log.d("BetAssistantViewModel", "Cleaned JSON string: $cleanedJson")
                    Gson().fromJson(cleanedJson, MatchAnalysisResponse::class.java)
                } catch (e: Exception) {
                    Log.e("BetAssistantViewModel", "Analysis parsing error: ${e.message}")
                    // On any parse failure, the raw text and the error go into the second
                    // field, so the user still sees the response. The score is 0.0.
                    MatchAnalysisResponse(
                        emptyList(),
                        "Raw response: $json\n\nParsing error: ${e.message}",
                        null,
                        0.0,
                        ""
                    )
                }
                state.value = state.value.copy(
                    isLoading = false, isError = false, errorMessage = null,
                    analysis = parsed.copy(
                        parsed.component1(), parsed.component2(), parsed.component3(),
                        parsed.component4(), "M"
                    ),
                )
                // Passes the parsed response itself, not the stored copy whose last field
                // is "M", and runs it on Dispatchers.IO so it stays off the caller's
                // thread.
                vm.viewModelScope.launch(Dispatchers.IO) { saveNote(match, parsed) }
            } else {
                // success false or a null body both go here, and the error may be null.
                vm.showAnalysisError(body?.error)
            }
        } else if (s is ApiError) {
            val body = s.data as StandardAnalysisResponse?
            vm.showAnalysisError(body?.error)
            val current = state.value
            val message = s.message ?: vm.context.getString(R.string.unexpected_error_during_analysis)
            state.value = current.copy(isLoading = false, isError = true, errorMessage = message)
        } else if (s is ApiEmpty) {
            state.value = state.value.copy(isLoading = true)
        } else {
            // LoadResult here is ApiSuccess, ApiError or ApiEmpty. Any other value returns null.
            return null
        }
        return Unit
    }

    /** The analysis failed: [error] is logged and shown, or the code's message when there is none. */
    fun showAnalysisError(error: String?) {
        error?.let { Log.e("BetAssistantViewModel", "Analysis error: $it") }
        uiState.value = uiState.value.copy(
            isLoading = false, isError = true,
            errorMessage = error ?: context.getString(R.string.unexpected_error_during_analysis),
        )
    }

    /** SuspendActionCoroutine kind 0, moved: opens the AI packs tab of the market once and clears the request. */
    fun openMarket(activity: Activity) {
        if (uiState.value.shouldOpenMarket) {
            activity.startActivity(Intent(activity, MarketActivity::class.java).apply {
                putExtra("actionType", "ai_packs")
            })
            val state = uiState
            state.value = state.value.copy(shouldOpenMarket = false)
        }
    }

    /** SuspendLambdaDispatch kind 7, moved: the analysis kept as a timestamped note of the match. */
    fun saveNote(match: Match, response: MatchAnalysisResponse) {
        val model = this
        try {
            val localNotes = match.localNotes
            val gson = Gson()
            val responseJson = gson.toJson(response)
            // A null or empty note string starts a fresh list. Unparseable JSON also
            // starts an empty list, so the old content is replaced on save.
            val notes: MutableList<String>? = if (!localNotes.isNullOrEmpty()) {
                try {
                    gson.fromJson<MutableList<String>>(
                        localNotes,
                        object : TypeToken<MutableList<String>>() {}.type,
                    )
                } catch (e: Exception) {
                    ArrayList()
                }
            } else {
                ArrayList()
            }
            // Each entry is "[yyyy-MM-dd HH:mm:ss] " in the model's locale, followed by
            // the response JSON.
            notes!!.add(
                "[" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss", model.locale).format(Date()) + "] " +
                    responseJson,
            )
            val updatedMatch = match.copy(localNotes = gson.toJson(notes))
            // updateMatches, not the code's saveMatches: a single match saved again leaves the
            // other matches of its day as they are.
            model.repository.updateMatches(listOf(updatedMatch), false)
        } catch (e: Exception) {
            // On any failure the error is logged and the stored match is left unchanged.
            Log.e("BetAssistantViewModel", "Error saving notes: ${e.message}")
        }
    }

    /** SuspendLambdaDispatch kind 27 (removeAnalysisFromNotes), moved: a kept analysis deleted. */
    fun deleteNote(match: Match, response: MatchAnalysisResponse) {
        try {
            val localNotes = match.localNotes
            // With no stored notes there is nothing to remove, and no save is made.
            if (localNotes.isNullOrEmpty()) {
                return
            }
            val gson = Gson()
            val responseJson = gson.toJson(response)
            val notes: MutableList<String> = gson.fromJson(
                localNotes,
                object : TypeToken<MutableList<String>>() {}.type,
            )
            val matchingNotes = ArrayList<String>()
            for (note in notes) {
                // The match is a case-sensitive substring check against the serialized response,
                // so every entry containing it is removed, duplicates included.
                if (note.contains(responseJson, false)) {
                    matchingNotes.add(note)
                }
            }
            // When nothing matches, the match is not saved again.
            if (matchingNotes.isEmpty()) {
                return
            }
            notes.removeAll(matchingNotes)
            val updatedMatch = match.copy(localNotes = gson.toJson(notes))
            repository.updateMatches(listOf(updatedMatch), false)
        } catch (e: Exception) {
            // A failed update leaves the stored notes unchanged.
        }
    }

    companion object {

        /** The match's kept analyses ("[time] json" notes), oldest first; notes of another shape are skipped. */
        fun notesOf(match: Match): List<AnalysisNote> {
            val gson = Gson()
            val notes: List<String> = match.localNotes?.takeIf { it.isNotEmpty() }?.let {
                runCatching { gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }.getOrNull()
            }.orEmpty()
            return notes.mapNotNull { note ->
                val time = note.substringAfter('[', "").substringBefore(']', "")
                runCatching { gson.fromJson(note.substringAfter("] "), MatchAnalysisResponse::class.java) }.getOrNull()
                    ?.let { AnalysisNote(time, it) }
            }
        }
    }
}
