// SuspendLambda is internal to the standard library; the suppressions let this class extend it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.ai.MatchAnalysisResponse
import com.veldelix.analizmakinesi.features_am.domain.models.ai.StandardAnalysisResponse
import com.veldelix.analizmakinesi.features_am.domain.models.billing.ProductDetail
import com.veldelix.analizmakinesi.features_am.domain.models.billing.ProductType
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity_
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchMetadata
import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXMetadata
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import com.veldelix.analizmakinesi.features_am.presentation.billing.in_app.views.MarketActivity
import com.veldelix.analizmakinesi.features_am.presentation.features.additional_features.webview.views.WebViewActivity
import com.google.gson.Gson
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.PurchaseResult

import java.io.IOException

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs one of many small coroutine actions, chosen by a kind byte, as a block that can be passed
 * to launch. Each instance holds a receiver slot and two argument slots whose types depend on the
 * kind. invokeSuspend casts those slots and does that kind's work: updating view-model UI state,
 * passing error text to callbacks, forwarding events, decoding a JSON stream, reading matches from
 * a store or launching further coroutines. invoke builds a fresh copy through create and runs it
 * once with a Unit result, and no branch has a suspension point. Only kinds 14, 15 and 18 hand
 * their branch value back from invoke; every other kind returns Unit.
 */
class SuspendActionCoroutine private constructor(
    private val kind: Byte,
    private var recvA: Any?,
    private val argA: Any?,
    private val argB: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Builds kind 5 with its slots reordered: the journal state becomes the receiver, the
     * selection flow goes to argA and the title flag to argB, which is the order the kind 5 branch
     * casts them in.
     */
    constructor(
        selection: MutableStateFlow2<*>,
        journalState: ReadState<*>,
        title: MutableFlag<*>,
        completion: Continuation<Any?>?,
    ) : this(5, journalState, selection, title, completion)

    /**
     * The view model goes into argB and first into argA, so branches built this way read the view
     * model from argB.
     */
    constructor(receiver: Any?, viewModel: ViewModel, first: Any?, completion: Continuation<Any?>?, kind: Byte) :
        this(kind, receiver, first, viewModel, completion)

    /**
     * Leaves the receiver null. For kinds 15 and 23, create later fills it with the CoroutineScope
     * passed in at launch.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, kind: Byte) :
        this(kind, null, first, second, completion)

    /**
     * General form that sets all three slots directly; the kind byte is passed last but stored
     * first.
     */
    constructor(receiver: Any?, first: Any?, second: Any?, completion: Continuation<Any?>?, kind: Byte) :
        this(kind, receiver, first, second, completion)

    /**
     * Called through invoke each time the block is launched, so every launch works on its own copy
     * rather than on a shared instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = completion as Continuation<Any?>
        // Kinds 15 and 23 copy only the two arguments and store the incoming value, the launching
        // scope, as the receiver. All other kinds keep the receiver they were built with and
        // ignore value.
        val copy = when (kind) {
            // These two run on the scope they are launched in.
            15.toByte(), 23.toByte() -> SuspendActionCoroutine(argA, argB, cont, kind).also { it.recvA = value }
            else -> SuspendActionCoroutine(kind, recvA, argA, argB, cont)
        }
        return copy as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        // Runs the new copy once with a successful Unit result. The copy's branches never suspend,
        // so outcome is already the branch's final value.
        val outcome = (create(p1, p2) as SuspendActionCoroutine).invokeSuspend(Result.success(Unit))
        return when (kind) {
            // These three kinds produce values callers use: the decoded list, the collectors'
            // launch result and the loaded matches.
            14.toByte(), 15.toByte(), 18.toByte() -> outcome
            else -> Unit
        }
    }

    /**
     * Stores the loaded match groups in the journal state together with the user's total match count.
     * When the selected group is not among them, or no groups were known before, the greatest group key
     * is selected and [ToggleChannel] is notified; otherwise the selection is left as it is.
     */
    private fun applyMatchSelection(result: Result<Any?>): Any? {
        val meta = argB as MatchMetadata
        val changes = argA as ToggleChannel
        val state = changes.uiState
        // Rethrows a failed resume result before any state is touched.
        result.getOrThrow()
        val groups = recvA as List<MatchGroup>
        // Example: with group keys 3 and 5 and selected key 4, no group matches, so key 5, the
        // greatest, becomes the selection. An empty list skips this branch entirely.
        if (groups.isNotEmpty() && groups.none { it.key == state.value.selectedGroupKey }) {
            val latest = groups.maxByOrNull { it.key }
            if (latest != null) {
                state.value = JournalUiState.copyWith(
                    state.value, null, false, 0, 0, false, false, null, null, false, false, 0, false, false, null,
                    0, false, meta.userMatchStats?.totalUserMatches ?: 0, null, null, null, groups, latest.key,
                    2143289343, 6
                )
                changes.onGroupsChanged()
                return Unit
            }
        }
        // Reached when the selected key is among the new groups or the list is empty. On the first
        // load into an empty state, the greatest key is still chosen.
        if (state.value.groups.isEmpty() && groups.isNotEmpty()) {
            val current = state.value
            val latest = groups.maxByOrNull { it.key }
            // Falls back to the current selection only if maxByOrNull finds nothing, which the
            // isNotEmpty check above rules out.
            val selectedKey = latest?.key ?: state.value.selectedGroupKey
            state.value = JournalUiState.copyWith(
                current, null, false, 0, 0, false, false, null, null, false, false, 0, false, false, null,
                0, false, meta.userMatchStats?.totalUserMatches ?: 0, null, null, null, groups, selectedKey,
                2143289343, 6
            )
            changes.onGroupsChanged()
            return Unit
        }
        // Covers every other case: groups and match count are stored, the selection argument is
        // null and onGroupsChanged is not called.
        state.value = JournalUiState.copyWith(
            state.value, null, false, 0, 0, false, false, null, null, false, false, 0, false, false, null,
            0, false, meta.userMatchStats?.totalUserMatches ?: 0, null, null, null, groups, null,
            2143289343, 7
        )
        return Unit
    }

    /**
     * Starts an import of the file at the Uri in argA for the user in argB, using the importer
     * held by the view model in recvA.
     */
    private fun importFile(result: Result<Any?>): Any? {
        val viewModel = recvA as OdxImportViewModel
        val state = viewModel.uiState
        result.getOrThrow()
        try {
            // The import state is rewritten before the importer starts, with empty strings and
            // Uri.EMPTY in the file fields.
            state.value = ImportUiState.copyWith(
                state.value, null, 0, 0, false, false, null, false, null, null, false, null, "", null, null, "",
                Uri.EMPTY, false, null, false, 326107135, 1
            )
            OdxImports.start(viewModel.importer, UriImportSource(argA as Uri), argB as User)
        } catch (e: Exception) {
            // An exception thrown while starting is stored as the error text, or as "Import
            // failed" when it has no message; it is not rethrown.
            state.value = ImportUiState.copyWith(
                state.value, null, 0, 0, false, false, e.message ?: "Import failed", false, null, null, false,
                null, null, null, null, null, null, false, null, false, -536871041, 1
            )
        }
        return Unit
    }

    /**
     * Nearly every branch calls result.getOrThrow before acting, so a failed result is rethrown
     * rather than processed. Kind 23 casts its receiver first.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            // Kinds 0 and 1, the market opened for AI packs and the AI analysis's answer, are
            // MatchInsightsViewModel.openMarket and onAnalysisResult.

            2.toByte() -> {
                result.getOrThrow()
                val onError = recvA as (String) -> Unit
                // Kind 2 formats the file-save-failed string with the IOException's message and
                // passes it to the callback in recvA.
                onError.invoke((argA as Context).getString(R.string.error_file_save_failed, (argB as IOException).message))
                Unit
            }

            3.toByte() -> {
                result.getOrThrow()
                val onError = recvA as (String) -> Unit
                // Kind 3 does the same with the screenshot-failed string and any Exception.
                onError.invoke((argA as Context).getString(R.string.error_screenshot_failed, (argB as Exception).message))
                Unit
            }

            4.toByte() -> {
                // Completes entries that are neither on the back stack nor among the entries still shown.
                result.getOrThrow()
                val ownerFlow = recvA as MutableFlag<Set<StackEntry>>
                val removingContext = argA as ErrorIds
                val otherIds = argB as EntryCollection
                // Reads the owner set once and checks each entry against the current shown entries
                // and against otherIds.
                ownerFlow.value.forEach { id ->
                    if (!(removingContext.entryState().entries.value as List<*>).contains(id) && !otherIds.contains(id)) {
                        removingContext.entryState().markComplete(id)
                    }
                }
                Unit
            }

            5.toByte() -> {
                // Shows "home - away" of the single match selected for deletion, cut after 50 characters.
                result.getOrThrow()
                val opState = argA as MutableStateFlow2<SelectionState>
                // Stops unless exactly one id is selected and the operation is "DELETE".
                if (opState.value.selectedIds.size != 1 || opState.value.operation != "DELETE" || opState.value.selectedIds.isEmpty()) return Unit
                // The selected id is cast to String and compared with each match id's string form.
                val targetId = opState.value.selectedIds[0] as String
                val match = (recvA as ReadState<JournalUiState>)
                    .value.matches.find { it.matchId.toString() == targetId }
                // A missing team side becomes an empty string, so a match without teams yields " -
                // ", and an unknown id yields "".
                val description = if (match != null)
                    "${match.teams?.home ?: ""} - ${match.teams?.away ?: ""}"
                else ""
                val out = argB as MutableFlag<String>
                // Example: a 60-character description becomes its first 50 characters plus "...",
                // 53 in all. Anything of 50 characters or fewer is shown unchanged.
                out.value = when {
                    description.length <= 25 -> description
                    description.length > 50 -> description.take(50) + "..."
                    else -> description
                }
                Unit
            }

            6.toByte() -> {
                result.getOrThrow()
                val opState = recvA as MutableStateFlow2<SelectionState>
                // Runs only for a single selected id under the "DELETE" operation.
                if (opState.value.selectedIds.size == 1 && opState.value.operation == "DELETE" && opState.value.selectedIds.isNotEmpty()) {
                    val targetId = opState.value.selectedIds[0]
                    val dismissDescription = argA as MutableStateFlow2<ImportUiState>
                    // Takes the name of the first imported file whose id equals the selected id.
                    val pkg = dismissDescription.value.files.filter { it.id == targetId }
                    val desc = pkg[0].name
                    val out = argB as MutableFlag<String>
                    // Example: a 30-character name is cut to its first 25 characters with no
                    // ellipsis, and a 25-character name is kept whole.
                    out.value = if (desc.length >= 25) desc.subSequence(0, 25).toString() else desc
                }
                Unit
            }

            // Kind 7, the delete dialog's filter name, is filterName in SavedFilters.kt (match details).

            // Kind 8, the account-data deletion page, is openAccountDeletion in Contact.kt (main view).

            9.toByte() -> {
                // Reports the filter analysis table and passes the selection on to the view model.
                result.getOrThrow()
                val fragmentMethod = recvA as EventChannel
                // The error event is sent before the view model receives the search event carrying
                // the navigation sink.
                fragmentMethod.send(GeneralErrorEvent(ErrorType.FILTER_ANALYSIS_TABLE))
                val vm = argA as OddsAnalysisViewModel
                val sink = argB as NavigationSink
                vm.onEvent(SearchEvent(sink))
                Unit
            }

            10.toByte() -> {
                // Forwards the current page only when it changed and lies within the built columns.
                result.getOrThrow()
                val fragmentMethod = recvA as PagerHolder
                // currentPage is read again for the range check and for the event. Example: with
                // selected page 2, current page 3 and 5 columns, PageEvent(3) is sent; page 5 with
                // 5 columns is not.
                val page = fragmentMethod.currentPage()
                val tableState = argA as MutableStateFlow2<OddsTableState>
                if (page != tableState.value.selectedPage && tableState.value.columns.isNotEmpty() &&
                    fragmentMethod.currentPage() < tableState.value.columns.size
                ) {
                    val vm = argB as OddsAnalysisViewModel
                    vm.onEvent(PageEvent(fragmentMethod.currentPage()))
                }
                Unit
            }

            11.toByte() -> {
                result.getOrThrow()
                val sink = recvA as EmailChannel
                // Kinds 11, 12 and 13 reset the email state with identical arguments, then report
                // the error message, falling back to "Error" when it is null.
                sink.uiState.value = EmailUiState.copyWith(
                    sink.uiState.value, null, null, null, false, false, false, false, false, false, false, false,
                    false, false, false, false, null, false, false, false, null, false, 16776191
                )
                val error = argB as ErrorInfo2
                val message = argA as (String) -> Unit
                message.invoke(error.message ?: "Error")
                Unit
            }

            12.toByte() -> {
                result.getOrThrow()
                val ex = recvA as EmailChannel
                ex.uiState.value = EmailUiState.copyWith(
                    ex.uiState.value, null, null, null, false, false, false, false, false, false, false, false,
                    false, false, false, false, null, false, false, false, null, false, 16776191
                )
                // Kind 12 differs from kind 13 only in casting argB to Exception2 rather than
                // Exception.
                val ke = argB as Exception2
                val error = argA as (String) -> Unit
                error.invoke(ke.message ?: "Error")
                Unit
            }

            13.toByte() -> {
                result.getOrThrow()
                val sink = recvA as EmailChannel
                sink.uiState.value = EmailUiState.copyWith(
                    sink.uiState.value, null, null, null, false, false, false, false, false, false, false, false,
                    false, false, false, false, null, false, false, false, null, false, 16776191
                )
                val ke = argB as Exception
                val error = argA as (String) -> Unit
                error.invoke(ke.message ?: "Error")
                Unit
            }

            14.toByte() -> {
                // Decodes the stream as JSON elements, either wrapped in an array or whitespace-separated.
                result.getOrThrow()
                val source = recvA as ResponseSource
                // The response source is wrapped as an input stream and read through a
                // 16384-character buffer.
                val input = SourceInputStream(source, 0)
                val type = Types.resolve(argA as ValueType)
                val json = argB as JsonFormat
                // The element deserializer is looked up in the JSON format's module for the type
                // resolved from argA.
                val deserializer = Serializers.forType(json.module, type) as ElementDeserializer
                val lexer = JsonStreamLexer(StreamCharReader(input), CharArray(16384))
                // If the first token is the one coded 8, it is consumed, so the iterator starts
                // inside the array.
                val format = if (lexer.peekToken() == 8.toByte()) {
                    lexer.consumeToken(8)
                    SequenceFormat.ARRAY_WRAPPED
                } else {
                    SequenceFormat.WHITESPACE_SEPARATED
                }
                // Ordinal 0 selects the whitespace-separated iterator and 1 the array-wrapped one.
                // Any other ordinal ends the action with null.
                val iterator: Iterator<*> = when (format.ordinal) {
                    0 -> WhitespaceSeparatedIterator(json, lexer, deserializer)
                    1 -> ArrayWrappedIterator(json, lexer, deserializer)
                    2 -> {
                        StateChecks.fail("AbstractJsonLexer.determineFormat must be called beforehand.")
                        return null
                    }
                    else -> {
                        WhenChecks.noBranchMatched()
                        return null
                    }
                }
                // The whole stream is read into a list here, and invoke returns this list.
                IteratorSequence(iterator, 0).toList()
            }

            15.toByte() -> {
                result.getOrThrow()
                val scope = recvA as CoroutineScope
                val source = argA as CollectSource
                val target = argB as CollectTarget
                // Two collectors are launched on the same source and target, with kinds 1 and 2.
                // UNDISPATCHED makes each run in the caller's thread until its first suspension,
                // before launch returns.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = CollectorCoroutine(source, target, null, 1))
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = CollectorCoroutine(source, target, null, 2))
            }

            // Kind 16, the market's offerings, is MatchPacksViewModel.onOfferings; kind 17, the market's buy, is buy in MarketActivity.kt.

            18.toByte() -> {
                result.getOrThrow()
                try {
                    // A null epoch returns an empty list without opening the store.
                    val epoch = recvA as Long? ?: return emptyList<Match>()
                    val repo = argA as MatchRepository2
                    val url = argB as String
                    // Opens the store for this url; the finally block releases it whether the
                    // query succeeds or throws.
                    val box = BoxStoreFactory.open(repo.stores, url, 6)
                    try {
                        val builder = box.boxFor(MatchBoxEntity::class.java).query()
                        builder.h(MatchBoxEntity_.matchDateEpoch, epoch)
                        val query = builder.build()
                        // use closes the query after each entity is mapped to a Match.
                        query.use { it.u().map { entity -> entity.toMatch() } }
                    } finally {
                        repo.stores.release(url)
                    }
                } catch (e: Exception) {
                    // Any exception, including one from opening the store, gives an empty list, so
                    // callers cannot tell a failure from no matches.
                    emptyList<Match>()
                }
            }

            19.toByte() -> applyMatchSelection(result)

            20.toByte() -> {
                result.getOrThrow()
                val mutableMethod = recvA as OdxImportViewModel
                val state = mutableMethod.uiState
                val current = state.value
                // Kind 20 stores the metadata's app version together with the incompatible-version
                // text in the import state.
                val appVersion = (argA as ODXMetadata).appVersion
                val infoText = (argB as Context).getString(R.string.incompatible_version)
                state.value = ImportUiState.copyWith(
                    current, null, 0, 0, false, false, null, false, null, null, false, null, appVersion, null,
                    null, infoText, null, false, null, true, 998244351, 0
                )
                Unit
            }

            21.toByte() -> {
                result.getOrThrow()
                val sink = recvA as OdxImportViewModel
                val current = sink.uiState.value
                val e = argA as Exception
                // Kind 21 uses the exception's message, or the invalid-format string when the
                // message is null.
                val error = e.message ?: (argB as Context).getString(R.string.invalid_format)
                sink.uiState.value = ImportUiState.copyWith(
                    current, null, 0, 0, false, false, null, false, null, null, false, null, "", null, null,
                    error, null, false, null, true, 998244351, 0
                )
                Unit
            }

            22.toByte() -> importFile(result)

            23.toByte() -> {
                // The receiver is the launching scope that create stored for this kind.
                val networkState = recvA as CoroutineScope
                result.getOrThrow()
                val macro = argA as Activity
                val settings = argB as WebHost
                // Launches the activity action (kind 18) in that same scope with the activity and
                // web host from the arguments.
                val importJob = networkState.launch(block = ActivityActionCoroutine(macro, settings, null, 18))
                // The handler runs whenever the launched job completes, whether it finishes
                // normally, fails or is cancelled.
                importJob.invokeOnCompletion(ActivityCompletionHandler(macro, 29))
                Unit
            }

            // The last kind (24), a paywall purchase's result, is PaywallViewModel.onPurchaseResult.
        }
    }
}
