package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import com.veldelix.analizmakinesi.features_am.domain.models.filters.toFilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

// FilterViewModel's coroutine blocks, under the names its launches give them.

/** The most matches a filter's search keeps. */
const val FILTER_SEARCH_LIMIT = 1000

/** The first block (SuspendLambda2's kind 9, with StateCollector's kind 3): a batch's counters reach the list while it runs. */
class ViewModelTask(private val viewModel: FilterViewModel, completion: Any?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    @OptIn(FlowPreview::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = combine(
            viewModel.firstCounter,
            viewModel.secondCounter,
            viewModel.thirdCounter,
            viewModel.fourthCounter,
            CombineBlock(viewModel, null)
        ).debounce(50L)
        flow.collect { state ->
            val uiState = viewModel.filter
            // A result that arrives after searching has ended is dropped.
            uiState.update { current ->
                if (current.isSearching) {
                    current.copy(processedCount = state.processedCount, totalCount = state.totalCount,
                        foundCount = state.foundCount, finishedCount = state.finishedCount)
                } else current
            }
        }
    }
}

/** The list as it is, with the counters' values. */
class CombineBlock(private val viewModel: FilterViewModel, completion: Any?) : suspend (Int, Int, Int, Int) -> FilterListState {
    override suspend fun invoke(processed: Int, total: Int, found: Int, finished: Int) =
        viewModel.filter.value.copy(processedCount = processed, totalCount = total, foundCount = found, finishedCount = finished)
}

/** FilterViewModel's list blocks (its FilterActionTask, a name the click actions' class also bears): [kind] picks one. */
class FilterStateTask(private val viewModel: FilterViewModel, completion: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.filter
        when (kind.toInt()) {
            // Reads the saved filters; the search text keeps applying to them.
            0 -> {
                state.update { it.copy(isBusy = true) }
                val saved = viewModel.warmUpUseCase.getAllSavedFilters().first()
                viewModel.savedFilters = saved
                state.update { it.copy(filters = saved.named(it.searchText), savedCount = saved.size, isBusy = false, isLoaded = true) }
            }
            2 -> state.update { it.copy(isSelectionMode = true) }
            3 -> listOf(viewModel.firstCounter, viewModel.secondCounter, viewModel.thirdCounter, viewModel.fourthCounter).forEach { it.value = 0 }
            else -> state.update { it.copy(isSelectionMode = false, selectedIds = emptyList()) }
        }
    }
}

/** Kind 0 takes the id [text] out of the selection; kind 1 lists the saved filters named with [text]. */
class FilterTextTask(
    private val list: ArrayList<Any?>,
    private val viewModel: FilterViewModel,
    private val text: String,
    completion: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 0) {
            viewModel.filter.update { state -> state.copy(selectedIds = state.selectedIds - text) }
        } else {
            list.addAll(viewModel.savedFilters.named(text))
            @Suppress("UNCHECKED_CAST")
            viewModel.filter.update { it.copy(searchText = text, filters = list as List<FilterModelEntity>) }
        }
    }
}

/** Kind 0 adds the ids of [list] to the selection; kind 1 makes [list] the selection. */
class FilterListTask(private val viewModel: FilterViewModel, private val list: ArrayList<Any?>, completion: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ids = list.map { it.toString() }
        viewModel.filter.update { state ->
            state.copy(selectedIds = if (kind.toInt() == 0) (state.selectedIds + ids).distinct() else ids)
        }
    }
}

/** Deletes the selected filters, counting each one (SuspendTask's kinds 7 and 6). */
class ListPairTask(
    private val entities: List<FilterModelEntity>,
    private val viewModel: FilterViewModel,
    private val selectedIds: List<String>,
    completion: Any?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Capacity follows the entity count when it is known, otherwise defaults to
        // 10.
        val jobs = ArrayList<Deferred<Unit>>(entities.size)
        for (entity in entities) {
            jobs.add(scope.async {
                // Entities whose id, as a string, is not in the selected list are skipped and
                // do not increment either counter.
                if (!selectedIds.contains(entity.id.toString())) return@async
                listOf(async { viewModel.warmUpUseCase.deleteFilter(entity) }).awaitAll()
                // Both counters grow by exactly one per processed entity, and only after its work
                // has finished.
                viewModel.fourthCounter.update { it + 1 }
                viewModel.firstCounter.update { it + 1 }
            })
        }
        jobs.awaitAll()
        // Reached only after every child has completed. A failing child makes awaitAll
        // throw, and this call is then skipped.
        viewModel.onAllProcessed()
    }
}

/**
 * A filter's search over the stored days (FilterMatchesProducer): its progress goes to the
 * counters, what it found to the list's matches.
 */
class FilterApplyTask(
    private val enabled: Boolean,
    private val filter: FilterModel,
    private val viewModel: FilterViewModel,
    private val items: List<FilterModelEntity>,
    private val selection: List<String>,
    private val onDone: () -> Unit,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.filter
        if (!enabled) {
            state.update { it.copy(isApplied = false, matches = emptyList(), appliedIds = emptyList(), isLimitReached = false) }
            onDone()
            return
        }
        val joined = FilterModel(filter.filters + items.filter { it.id.toString() in selection }.flatMap { it.toFilterModel().filters })
        val (message, valid) = FilterValidator.validate(viewModel.context, joined.filters)
        if (!valid) {
            state.update { it.copy(message = message) }
            onDone()
            return
        }
        state.update { it.copy(isSearching = true, isApplied = false, appliedIds = selection, message = null) }
        val producer = FilterMatchesProducer(viewModel.matchRepository, joined, FILTER_SEARCH_LIMIT) { progress ->
            viewModel.firstCounter.value = progress.count
            viewModel.secondCounter.value = progress.total
            viewModel.thirdCounter.value = progress.found
        }
        var found: ResultBatch<MatchBoxEntity>? = null
        var error: String? = null
        channelFlow { with(producer) { produceMatches() } }.collect { result ->
            @Suppress("UNCHECKED_CAST")
            when (result) {
                is ApiSuccess -> found = result.data as ResultBatch<MatchBoxEntity>
                is ApiError -> error = result.error
            }
        }
        val matches = found?.matches.orEmpty().map { it.toMatch() }
        // On Main, where the counters reach the list, so that no earlier count lands after this.
        withContext(Dispatchers.Main) {
            state.update {
                it.copy(isSearching = false, isApplied = error == null, matches = matches, processedCount = viewModel.firstCounter.value,
                    totalCount = viewModel.secondCounter.value, foundCount = matches.size,
                    isLimitReached = matches.size >= FILTER_SEARCH_LIMIT, message = error)
            }
            onDone()
        }
    }
}

/** The saved filters whose names hold [text] (all of them for an empty text). */
private fun List<FilterModelEntity>.named(text: String) = filter { text.isEmpty() || it.filterName.orEmpty().contains(text, ignoreCase = true) }
