package unnamed

import android.content.Context
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FilterViewModel (
    val warmUpUseCase: WarmUpUseCase,
    val matchRepository: MatchRepository2,

    application: Context
) : ViewModelBase() {
    /**
     * Only IO loads are stored here. Each new load replaces the reference, so refresh() and
     * onCleared() can cancel only the latest one.
     */
    var loadJob : Job?=null

    /**
     * The initial state is an empty list, all counts at zero, every flag false and empty text.
     */
    val filter = MathUtilsKt.stateOf(
        FilterListState(
            ArrayList<FilterModel>(),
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

    val firstCounter = MutableStateFlow(0)
    val secondCounter = MutableStateFlow(0)
    val thirdCounter = MutableStateFlow(0)
    val fourthCounter = MutableStateFlow(0)

    /**
     * The initial task runs on Main as soon as the model is created.
     */
    init {
        LifecycleScopes.scopeOf(this).launch(
            Dispatchers.Main,
            block = ViewModelTask(this, null, 9.toByte()) as suspend CoroutineScope.() -> Unit
        )
    }

    override fun onCleared() {
        loadJob?.cancel()
    }

    fun refresh() {
        // The pending load is cancelled before the action launches. The action itself is not
        // tracked in loadJob.
        loadJob?.cancel()
        LifecycleScopes.scopeOf(this).launch(
            block = FilterActionTask(this, null, 0.toByte()) as suspend CoroutineScope.() -> Unit
        )
    }


    fun getFiltersState(): MutableStateFlow2<FilterListState> = filter



    /**
     * Events are routed by type. An unlisted event type fails instead of being ignored.
     */
    fun handleEvent(event: IconResources) {
        when {
            event is FilterRefreshEvent -> {
                LifecycleScopes.scopeOf(this).launch(
                    block = FilterActionTask(this, null, 3.toByte()) as suspend CoroutineScope.() -> Unit
                )
            }

            // Unlike FilterRefreshEvent, this event cancels the current load first, through
            // refresh().
            event is ReloadEvent -> {
                refresh()
            }

            event is EffectDismiss -> {
                val text = event.text
                // Each launch gets a fresh empty list, so tasks never share one.
                val list = ArrayList<Any?>()
                LifecycleScopes.scopeOf(this).launch(
                    block = FilterTextTask(list, this, text, null, 0.toByte()) as suspend CoroutineScope.() -> Unit
                )
            }

            event is SearchTextEvent -> {
                val text = event.text
                val list = ArrayList<Any?>()
                LifecycleScopes.scopeOf(this).launch(
                    block = FilterTextTask(list, this, text, null, 1.toByte()) as suspend CoroutineScope.() -> Unit
                )
            }

            event is FilterListEvent -> {
                // The task gets its own list. Later changes to the event's list do not reach it,
                // but the elements themselves are shared.
                val copiedList = ArrayList<Any?>()
                copiedList.addAll(event.items)
                LifecycleScopes.scopeOf(this).launch(
                    block = FilterListTask(this, copiedList, null, 0.toByte()) as suspend CoroutineScope.() -> Unit
                )
            }

            event is ClearListEvent -> {
                val list = ArrayList<Any?>()
                LifecycleScopes.scopeOf(this).launch(
                    block = FilterListTask(this, list, null, 1.toByte()) as suspend CoroutineScope.() -> Unit
                )
            }

            event is PrimaryActionEvent -> {
                LifecycleScopes.scopeOf(this).launch(
                    block = FilterActionTask(this, null, 2.toByte()) as suspend CoroutineScope.() -> Unit
                )
            }

            event is SecondaryActionEvent -> {
                LifecycleScopes.scopeOf(this).launch(
                    block = FilterActionTask(this, null, 4.toByte()) as suspend CoroutineScope.() -> Unit
                )
            }

            // This runs on IO and is kept in loadJob so that a reload or clearing the model can
            // stop it.
            event is ListsLoadEvent -> {
                loadJob =
                    LifecycleScopes.scopeOf(this).launch(
                        Dispatchers.IO,
                        block = ListPairTask(
                            event.items,
                            this,
                            event.selection,
                            null,
                            7.toByte()
                        ) as suspend CoroutineScope.() -> Unit
                    )
            }

            // This is also kept in loadJob. A running list load or match refresh is replaced, not
            // awaited.
            event is FilterApplyEvent -> {
                loadJob =
                    LifecycleScopes.scopeOf(this)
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
                            ) as suspend CoroutineScope.() -> Unit
                        )
            }

            event is MatchesRefreshEvent -> {
                loadJob = LifecycleScopes.scopeOf(this).launch(
                        Dispatchers.IO,
                        block = ListSourceTask(
                            event.items,
                            event.source,
                            this,
                            event.selection,
                            null,
                            5.toByte()
                        ) as suspend CoroutineScope.() -> Unit
                    )
            }

            else -> Unreachable.fail()
        }
    }

}
