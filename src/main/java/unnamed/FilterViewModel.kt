/*
 * Holds the saved-filter screen's state in one MutableStateFlow and turns each FilterEvent into a
 * coroutine task chosen by a byte kind. Light tasks run on viewModelScope's Main dispatcher, while
 * deleting (ListsLoadEvent) and applying (FilterApplyEvent) run on IO and are kept in loadJob,
 * which refresh and onCleared cancel. A delete is deleteSelectedFilters followed by
 * onAllProcessed, which clears the selection and reads the list again.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.FilterEvent.ClearListEvent
import unnamed.FilterEvent.EffectDismiss
import unnamed.FilterEvent.FilterApplyEvent
import unnamed.FilterEvent.FilterListEvent
import unnamed.FilterEvent.FilterRefreshEvent
import unnamed.FilterEvent.ListsLoadEvent
import unnamed.FilterEvent.PrimaryActionEvent
import unnamed.FilterEvent.ReloadEvent
import unnamed.FilterEvent.SearchTextEvent
import unnamed.FilterEvent.SecondaryActionEvent

/**
 * The saved filters (ServiceProvider case 4): listed and searched by name, picked in a selection
 * mode, deleted, and applied as a search over the stored days.
 */
class FilterViewModel (
    val warmUpUseCase: WarmUpUseCase,
    val matchRepository: MatchRepository2,

    application: Context
) : ViewModel() {
    val context: Context = application

    /** Every saved filter, as last read; the list shows those the search text names. */
    var savedFilters: List<FilterModelEntity> = emptyList()

    /**
     * Null until the first ListsLoadEvent or FilterApplyEvent; deleteSelectedFilters waits on it,
     * and refresh and onCleared cancel it.
     */
    var loadJob : Job?=null

    /**
     * Starts as an empty list, five zeros, false flags and an empty string; the copy calls below
     * change only the fields they name.
     */
    val filter = MutableStateFlow(
        FilterListState(
            ArrayList<FilterModelEntity>(),
            0,
            0,
            0,
            0,
            0,
            false,
            false,
            false,
            "",
            false,
            false,
            false,
            false
        )
    )

    /**
     * secondCounter is set by deleteSelectedFilters to the number of filters being deleted; every
     * counter starts at 0.
     */
    val firstCounter = MutableStateFlow(0)
    val secondCounter = MutableStateFlow(0)
    val thirdCounter = MutableStateFlow(0)
    val fourthCounter = MutableStateFlow(0)

    /**
     * The initial task runs on Main as soon as the model is created; the saved filters are read
     * then too.
     */
    init {
        viewModelScope.launch(
            Dispatchers.Main,
            block = ViewModelTask(this, null, 9.toByte())
        )
        refresh()
    }

    override fun onCleared() {
        loadJob?.cancel()
    }

    fun refresh() {
        // Cancelling first stops a delete or apply still running on IO before the list is read
        // again; the new read is not kept in loadJob.
        loadJob?.cancel()
        viewModelScope.launch(
            block = FilterStateTask(this, null, 0.toByte())
        )
    }


    fun getFiltersState(): MutableStateFlow<FilterListState> = filter

    /**
     * Deletes the selected filters (through ListsLoadEvent), their count shown as the batch's total,
     * and returns once the list is read again.
     */
    suspend fun deleteSelectedFilters() {
        // FilterStateTask kind 3 is only launched here, not awaited, so it runs alongside the
        // steps that follow.
        handleEvent(FilterRefreshEvent())
        val selected = filter.value.selectedIds
        // Ids are matched as strings: with saved ids 1, 2, 3 and selectedIds ["2", "3"] the count
        // is 2, and a selected id with no saved filter adds nothing.
        secondCounter.value = savedFilters.count { it.id.toString() in selected }
        filter.update { it.copy(isBusy = true, isSearching = true, isDeleting = true) }
        handleEvent(ListsLoadEvent(savedFilters, selected))
        // handleEvent stored the delete job in loadJob before returning, so this suspends until
        // that job ends or is cancelled.
        loadJob?.join()
    }

    /** After a delete: the selection mode ends and the list is read again. */
    suspend fun onAllProcessed() = withContext(Dispatchers.Main) {
        // All flags and the selection are reset in one update before the list is read again.
        filter.update { it.copy(isSearching = false, isDeleting = false, isBusy = false, isSelectionMode = false, selectedIds = emptyList()) }
        // The task is invoked directly in this coroutine instead of being launched, so
        // onAllProcessed returns only after the kind-0 task finishes.
        FilterStateTask(this@FilterViewModel, null, 0.toByte())(this)
    }



    /**
     * Each branch launches its task and returns at once; the caller never waits here.
     */
    fun handleEvent(event: FilterEvent) {
        when {
            event is FilterRefreshEvent -> {
                viewModelScope.launch(
                    block = FilterStateTask(this, null, 3.toByte())
                )
            }

            event is ReloadEvent -> {
                refresh()
            }

            event is EffectDismiss -> {
                val text = event.text
                // EffectDismiss and SearchTextEvent run the same FilterTextTask with a fresh empty
                // list, differing only in kind 0 versus 1.
                val list = ArrayList<Any?>()
                viewModelScope.launch(
                    block = FilterTextTask(list, this, text, null, 0.toByte())
                )
            }

            event is SearchTextEvent -> {
                val text = event.text
                val list = ArrayList<Any?>()
                viewModelScope.launch(
                    block = FilterTextTask(list, this, text, null, 1.toByte())
                )
            }

            event is FilterListEvent -> {
                // The items are copied into a new list so the task does not share the event's
                // collection.
                val copiedList = ArrayList<Any?>()
                copiedList.addAll(event.items)
                viewModelScope.launch(
                    block = FilterListTask(this, copiedList, null, 0.toByte())
                )
            }

            event is ClearListEvent -> {
                val list = ArrayList<Any?>()
                viewModelScope.launch(
                    block = FilterListTask(this, list, null, 1.toByte())
                )
            }

            event is PrimaryActionEvent -> {
                viewModelScope.launch(
                    block = FilterStateTask(this, null, 2.toByte())
                )
            }

            event is SecondaryActionEvent -> {
                viewModelScope.launch(
                    block = FilterStateTask(this, null, 4.toByte())
                )
            }

            event is ListsLoadEvent -> {
                loadJob =
                    viewModelScope.launch(
                        Dispatchers.IO,
                        block = ListPairTask(
                            event.items,
                            this,
                            event.selection,
                            null,
                            7.toByte()
                        )
                    )
            }

            // This is also kept in loadJob. A running delete or search is replaced, not
            // awaited.
            event is FilterApplyEvent -> {
                loadJob =
                    viewModelScope
                        .launch(
                            Dispatchers.IO,
                            block = FilterApplyTask(
                                event.enabled,
                                event.filter,
                                this,
                                event.items,
                                event.selection,
                                event.onDone,
                                null
                            )
                        )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

}
