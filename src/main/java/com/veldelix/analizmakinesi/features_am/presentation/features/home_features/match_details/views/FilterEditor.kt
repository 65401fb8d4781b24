package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.DateRangePreset
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchStatusType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.ScoreType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.resolve
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.filter_analysis.views.OddsFilterEvents
import unnamed.DateRangeLogicSetter
import unnamed.DateRangeLogicToggle
import unnamed.EventMessage
import unnamed.FilterValidator
import unnamed.LeagueFilterLogicSwitch
import unnamed.LeagueTimeToggle
import unnamed.MarketFilterToggle
import unnamed.MarketFilterToggle2
import unnamed.FilterEvents
import unnamed.MatchStatusFilterAction
import unnamed.MatchStatusLogicToggle
import unnamed.MatchTypeFilterAction
import unnamed.MatchTypeSetter
import unnamed.RewardedFlow
import unnamed.ScoreLogicToggle
import unnamed.StatusFilterSelector
import unnamed.ToastUtils

// The match details' filter: the rows the hand-driven editors draw for MatchAnalysisViewModel
// (MarketFilterItemKt, ScoreFilterRowKt, DateRangeFilterSectionKt, LeagueFilterUi,
// MatchFilterContentKt, CodeFilterComposables; the match-type row as MatchFilterViewKt draws it),
// picked as FilterOptionRenderer picks them, and the panel's "+", analysis and save buttons
// (AnalysisPanelLambda's panel). Pickers that the code opens as dialogs are lists under their button.
// The filter analysis (OddsAnalysisViewModel) shows the same rows and panel; its copies of them
// (MarketFilterViews, MatchDateRangeFilterKt, MatchFilterEditor, MatchStatusFilterContent) and of
// their branches send that view model's events, so both screens pass their events through
// FilterEvents. The rows' switches are the first commit's handlers; where the two screens have
// twins (MarketFilterToggle, DateRangeLogicSetter and StatusFilterSelector for the analysis;
// MarketFilterToggle2, DateRangeLogicToggle and MatchStatusFilterAction for the details), each
// screen takes its own.

/**
 * The filter's options, one row each, and the buttons that add an option, apply the filter and save
 * it; the market pickers offer [markets], the league picker [leagues]. [isFilterApplied] turns the
 * analyse button into the one that takes the analysis back; a [savedFilter] is applied without the
 * rewarded ad.
 */
@Composable
fun FilterPanel(
    markets: List<Market>,
    filters: List<MatchFilterOption>,
    leagues: List<String>,
    isFilterApplied: Boolean,
    savedFilter: FilterModel?,
    vm: FilterEvents,
) {
    val context = LocalContext.current
    var adding by remember { mutableStateOf(false) }
    var naming by remember { mutableStateOf(false) }
    Text(stringResource(R.string.title_filter_settings), fontWeight = FontWeight.Bold)
    filters.forEach { FilterOptionRow(it, filters.firstOrNull(), markets, leagues, vm) }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton({ adding = !adding }) { Text("+") }
        Button({ applyFilter(isFilterApplied, savedFilter, vm, filters, context, context as Activity) }) {
            Text(stringResource(if (isFilterApplied) R.string.button_analysis_cancel else R.string.button_analysis_start))
        }
        OutlinedButton({ validateBeforeSave(filters, context) { naming = it } }) { Text(stringResource(R.string.button_save)) }
    }
    if (adding) {
        // What SaveClickHandler (kind 12) does with a picked option is not in the tree: the option
        // is added empty, its editor open.
        newOptions.forEach { (title, option) ->
            TextButton({ vm.handleEvent(EventMessage.AddFilter(option)); adding = false }) { Text(stringResource(title)) }
        }
    }
    if (naming) {
        var name by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { naming = false },
            title = { Text(stringResource(R.string.button_save)) },
            text = { OutlinedTextField(name, { name = it }, label = { Text(stringResource(R.string.filter_name)) }) },
            confirmButton = { TextButton({ saveNamed(vm, context, { naming = it }, name) }) { Text(stringResource(R.string.save)) } },
            dismissButton = { TextButton({ naming = false }) { Text(stringResource(R.string.close)) } },
        )
    }
}

/** The options the "+" list adds, each empty with its editor open. */
private val newOptions = listOf(
    R.string.filter_option_market to MatchFilterOption.MarketFilter("", "", false, null, isEditing = true),
    R.string.filter_option_score to MatchFilterOption.ScoreFilter(null, null, null, null, isEditing = true),
    R.string.filter_option_date_range to MatchFilterOption.MatchDateRange("", "", isEditing = true),
    R.string.filter_option_league to MatchFilterOption.LeagueFilter("", isEditing = true),
    R.string.filter_option_league_time to MatchFilterOption.LeagueTimeFilter("", "", isEditing = true),
    R.string.filter_option_match_status to MatchFilterOption.MatchStatus(MatchStatusType.LIVE_OR_UPCOMING, isEditing = true),
    R.string.filter_option_match_type to MatchFilterOption.MatchTypeFilter(MatchType.ALL, isEditing = true),
    R.string.filter_option_provider to MatchFilterOption.ProviderFilter(isEditing = true),
    R.string.filter_option_code to MatchFilterOption.CodeFilter(null, null, null, isEditing = true),
)

/** One option's row, by its type (FilterOptionRenderer's switch). */
@Composable
fun FilterOptionRow(option: MatchFilterOption, first: MatchFilterOption?, markets: List<Market>, leagues: List<String>, vm: FilterEvents) {
    when (option.filterType) {
        FilterType.MARKET -> MarketFilterRow(option as MatchFilterOption.MarketFilter, first, markets, vm)
        FilterType.CODE -> CodeFilterRow(option as MatchFilterOption.CodeFilter, first, markets, vm)
        FilterType.DATE_RANGE -> DateRangeRow(option as MatchFilterOption.MatchDateRange, first, vm)
        FilterType.SCORE -> ScoreFilterRow(option as MatchFilterOption.ScoreFilter, first, vm)
        FilterType.LEAGUE_TIME -> LeagueTimeRow(option as MatchFilterOption.LeagueTimeFilter, first, vm)
        FilterType.LEAGUE -> LeagueRow(option as MatchFilterOption.LeagueFilter, first, leagues, vm)
        FilterType.MATCH_TYPE -> MatchTypeRow(option as MatchFilterOption.MatchTypeFilter, first, vm)
        FilterType.MATCH_STATUS -> StatusRow(option as MatchFilterOption.MatchStatus, first, vm)
        FilterType.PROVIDER -> ProviderRow(option as MatchFilterOption.ProviderFilter, first, vm)
        // Past-match filters are not supported here.
        FilterType.PAST_MATCHES -> Text(stringResource(R.string.past_match_filter_not_supported), Modifier.padding(10.dp), fontSize = 15.sp)
        else -> {}
    }
}

/**
 * A row's frame: while the option is edited, its [editor], the AND/OR choice, delete and save;
 * otherwise its [summary], the AND/OR word (for every option but the first), edit and delete.
 */
@Composable
private fun OptionRow(
    option: MatchFilterOption,
    first: MatchFilterOption?,
    vm: FilterEvents,
    summary: List<String>,
    onLogic: (LogicType) -> Unit,
    onSave: () -> Unit,
    onEdit: () -> Unit,
    editor: @Composable ColumnScope.() -> Unit,
) {
    Card(Modifier.fillMaxWidth()) {
        if (option.isEditing) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                editor()
                Text(stringResource(R.string.select_logic), fontSize = 12.sp)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterChip(option.logicType == LogicType.AND, { onLogic(LogicType.AND) }, { Text(stringResource(R.string.and)) })
                    FilterChip(option.logicType == LogicType.OR, { onLogic(LogicType.OR) }, { Text(stringResource(R.string.logic_type_or)) })
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton({ vm.handleEvent(EventMessage.RemoveFilter(option)) }, Modifier.weight(1f)) {
                        Icon(Icons.Filled.Delete, null)
                        Text(stringResource(R.string.delete))
                    }
                    Button(onSave, Modifier.weight(1f)) { Text(stringResource(R.string.save)) }
                }
            }
        } else {
            Row(Modifier.fillMaxWidth().padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(2f)) {
                    summary.forEachIndexed { i, line -> Text(line, fontSize = if (i == 0) 14.sp else 12.sp, fontWeight = if (i == 0) FontWeight.Medium else null) }
                }
                if (option != first) {
                    Text(stringResource(if (option.logicType == LogicType.AND) R.string.and else R.string.logic_type_or), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                }
                IconButton(onEdit) { Icon(Icons.Filled.Edit, stringResource(R.string.edit)) }
                IconButton({ vm.handleEvent(EventMessage.RemoveFilter(option)) }) { Icon(Icons.Filled.Close, stringResource(R.string.delete)) }
            }
        }
    }
}

/** A button showing [value] (or "select") that opens [choices] under it; a pick goes to [onPick]. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Picker(value: String?, choices: List<String>, onPick: (String) -> Unit) {
    var open by remember { mutableStateOf(false) }
    OutlinedButton({ open = !open }, Modifier.fillMaxWidth()) { Text(value?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.select)) }
    if (open) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            choices.forEach { choice -> FilterChip(choice == value, { open = false; onPick(choice) }, { Text(choice) }) }
        }
    }
}

@Composable
private fun Field(label: Int, value: String, placeholder: String, keyboard: KeyboardType, onChange: (String) -> Unit) {
    OutlinedTextField(value, onChange, Modifier.fillMaxWidth(), label = { Text(stringResource(label)) }, placeholder = { Text(placeholder) },
        singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = keyboard))
}

/** Options in the order the editor shows them, with their labels. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun <T> Choices(choices: List<Pair<T, Int>>, selected: T, onPick: (T) -> Unit) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        choices.forEach { (choice, label) -> FilterChip(choice == selected, { onPick(choice) }, { Text(stringResource(label)) }) }
    }
}

/** Replaces [old] with [updated] when the option passes the checks, else tells why. */
private fun saveChecked(context: Context, vm: FilterEvents, old: MatchFilterOption, updated: MatchFilterOption) {
    val (message, valid) = FilterValidator.validate(context, listOf(updated))
    if (valid) vm.handleEvent(EventMessage.LeagueSelected(old, updated)) else Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

private fun replace(vm: FilterEvents, old: MatchFilterOption, updated: MatchFilterOption) =
    vm.handleEvent(EventMessage.LeagueSelected(old, updated))

/** The editor runs under the filter analysis: its rows then take the analysis's twins of the switches. */
private val FilterEvents.isAnalysis: Boolean get() = this is OddsFilterEvents

// MarketFilterItemKt: market (bet type), outcome (result), bulletin or live odds, minimum and maximum odds.
@Composable
private fun MarketFilterRow(filter: MatchFilterOption.MarketFilter, first: MatchFilterOption?, markets: List<Market>, vm: FilterEvents) {
    val context = LocalContext.current
    var min by remember(filter.minValue) { mutableStateOf(filter.minValue?.toString() ?: "") }
    var max by remember(filter.maxValue) { mutableStateOf(filter.maxValue?.toString() ?: "") }
    // With the classic database the odds are not told apart as bulletin or live.
    val isClassicDb = context.getSharedPreferences("database_pref", Context.MODE_PRIVATE).getBoolean("is_classic_db", false)
    val odds = listOfNotNull(filter.minValue, filter.maxValue).takeIf { it.size == 2 }?.map { "%.2f".format(it).replace(",", ".") }
    OptionRow(
        filter, first, vm,
        summary = listOfNotNull(
            "${filter.marketName} - ${filter.outcome} " + if (filter.isLive) stringResource(R.string.live) else "",
            odds?.let { stringResource(R.string.rate, it[0], it[1]) },
        ),
        onLogic = {
            if (vm.isAnalysis) MarketFilterToggle(vm, filter, if (it == LogicType.AND) 2 else 3).invoke(true)
            else MarketFilterToggle2(vm, filter, if (it == LogicType.AND) 0 else 1).invoke(true)
        },
        onSave = { saveChecked(context, vm, filter, marketOf(filter, filter, min, max, false)) },
        onEdit = { MarketFilterToggle2(vm, filter, 3).invoke(true) },
    ) {
        Text(stringResource(R.string.bet_type), fontSize = 14.sp)
        Picker(filter.marketName, markets.mapNotNull { it.marketName }.distinct()) {
            replace(vm, filter, marketOf(filter, filter.copy(marketName = it, outcome = ""), min, max, true))
        }
        Text(stringResource(R.string.result), fontSize = 14.sp)
        val outcomes = markets.filter { it.marketName == filter.marketName }.flatMap { it.providers.orEmpty() }.flatMap { it.odds.orEmpty() }
        Picker(filter.outcome, outcomes.mapNotNull { it.outcome }.distinct()) {
            replace(vm, filter, marketOf(filter, filter.copy(outcome = it), min, max, true))
        }
        if (!isClassicDb) {
            Choices(listOf(false to R.string.bulletin_rate, true to R.string.live_rate), filter.isLive) {
                MarketFilterToggle(vm, filter, if (it) 1 else 0).invoke(true)
            }
        }
        Field(R.string.min_rate, min, stringResource(R.string.min), KeyboardType.Decimal) { min = it }
        Field(R.string.max_rate, max, stringResource(R.string.max), KeyboardType.Decimal) { max = it }
    }
}

// ScoreFilterRowKt: full-time or first-half score, the home and away goals.
@Composable
private fun ScoreFilterRow(filter: MatchFilterOption.ScoreFilter, first: MatchFilterOption?, vm: FilterEvents) {
    val context = LocalContext.current
    val halfTime = filter.scoreType == ScoreType.HalfTime
    var scoreType by remember(filter) { mutableStateOf(filter.scoreType) }
    var home by remember(filter) { mutableStateOf((if (halfTime) filter.firstHalfHomeScore else filter.homeScore)?.toString() ?: "") }
    var away by remember(filter) { mutableStateOf((if (halfTime) filter.firstHalfAwayScore else filter.awayScore)?.toString() ?: "") }
    // A missing score shows as 0 here, where the editor shows it blank.
    val summary = if (halfTime) stringResource(R.string.half_time_score, filter.firstHalfHomeScore ?: 0, filter.firstHalfAwayScore ?: 0)
    else stringResource(R.string.full_time_score, filter.homeScore ?: 0, filter.awayScore ?: 0)
    OptionRow(
        filter, first, vm, listOf(summary),
        onLogic = { ScoreLogicToggle(vm, filter, if (it == LogicType.AND) 1 else 0).invoke(true) },
        onSave = { saveChecked(context, vm, filter, scoreOf(filter, scoreType, home, away, false)) },
        onEdit = { replace(vm, filter, scoreOf(filter, scoreType, home, away, true)) },
    ) {
        Choices(listOf(ScoreType.FullTime to R.string.match_result, ScoreType.HalfTime to R.string.first_half), scoreType) { scoreType = it }
        Field(R.string.home_team, home, "", KeyboardType.Number) { home = it }
        Field(R.string.away_team, away, "", KeyboardType.Number) { away = it }
    }
}

// DateRangeFilterSectionKt: the first and last day, or a preset period.
@Composable
private fun DateRangeRow(range: MatchFilterOption.MatchDateRange, first: MatchFilterOption?, vm: FilterEvents) {
    val context = LocalContext.current
    var start by remember(range.startDate) { mutableStateOf(range.startDate) }
    var end by remember(range.endDate) { mutableStateOf(range.endDate) }
    OptionRow(
        range, first, vm, listOfNotNull("${range.startDate} - ${range.endDate}", range.preset),
        onLogic = {
            val mode: Byte = if (it == LogicType.AND) 0 else 1
            if (vm.isAnalysis) DateRangeLogicSetter(vm, range, mode).invoke(true) else DateRangeLogicToggle(vm, range, mode).invoke(true)
        },
        onSave = { saveDateRange(context, vm, range, start, end) },
        onEdit = { replace(vm, range, range.copy(isEditing = true)) },
    ) {
        Field(R.string.min_date, start, "2020-01-01", KeyboardType.Text) { start = it }
        Field(R.string.max_date, end, "2024-01-01", KeyboardType.Text) { end = it }
        // What PresetPicker sets is not in the tree: the preset and the days it stands for today.
        Picker(range.preset ?: stringResource(R.string.select_preset_date_range), DateRangePreset.entries.map { it.name }) { preset ->
            val (presetStart, presetEnd) = range.copy(preset = preset).resolve()
            replace(vm, range, range.copy(startDate = presetStart, endDate = presetEnd, preset = preset))
        }
    }
}

// LeagueFilterUi: the league, picked from the stored leagues.
@Composable
private fun LeagueRow(filter: MatchFilterOption.LeagueFilter, first: MatchFilterOption?, leagues: List<String>, vm: FilterEvents) {
    val context = LocalContext.current
    OptionRow(
        filter, first, vm, listOf(filter.leagueTitle),
        onLogic = { LeagueFilterLogicSwitch(vm, filter, if (it == LogicType.AND) 0 else 1).invoke(true) },
        onSave = { saveLeague(filter, vm, filter, context) },
        onEdit = { selectLeague(vm, filter, filter) },
    ) {
        Picker(filter.leagueTitle, leagues) { selectLeague(vm, filter, MatchFilterOption.LeagueFilter(it)) }
    }
}

// The league-time row (no hand-driven copy for the details; LeagueTimeToggle is its AND/OR).
@Composable
private fun LeagueTimeRow(filter: MatchFilterOption.LeagueTimeFilter, first: MatchFilterOption?, vm: FilterEvents) {
    val context = LocalContext.current
    var start by remember(filter.startTime) { mutableStateOf(filter.startTime) }
    var end by remember(filter.endTime) { mutableStateOf(filter.endTime) }
    OptionRow(
        filter, first, vm, listOf("${filter.startTime} - ${filter.endTime}"),
        onLogic = { LeagueTimeToggle(vm, filter, if (it == LogicType.AND) 0 else 1).invoke(true) },
        onSave = { saveLeagueTime(vm, filter, context, start, end) },
        onEdit = { editLeagueTime(vm, filter, filter) },
    ) {
        Field(R.string.min_time, start, "00:00", KeyboardType.Text) { start = it }
        Field(R.string.max_time, end, "23:59", KeyboardType.Text) { end = it }
    }
}

private val statusLabels = listOf(
    MatchStatusType.LIVE_OR_UPCOMING to R.string.live_and_upcoming, MatchStatusType.LIVE to R.string.live,
    MatchStatusType.UPCOMING to R.string.upcoming, MatchStatusType.UNKNOWN to R.string.unknown,
    MatchStatusType.POSTPONED to R.string.postponed, MatchStatusType.INTERRUPTED to R.string.interrupted,
    MatchStatusType.FINISHED to R.string.finished,
)

/** MatchStatusFilterAction's and StatusFilterSelector's kinds: the status each one picks. */
private val statusKinds = listOf(
    MatchStatusType.LIVE_OR_UPCOMING, MatchStatusType.FINISHED, MatchStatusType.LIVE, MatchStatusType.UPCOMING,
    MatchStatusType.UNKNOWN, MatchStatusType.POSTPONED, MatchStatusType.INTERRUPTED,
)

// MatchFilterContentKt: the match status.
@Composable
private fun StatusRow(status: MatchFilterOption.MatchStatus, first: MatchFilterOption?, vm: FilterEvents) {
    val selectedState = remember(status) { mutableStateOf(status.status) }
    val selected by selectedState
    OptionRow(
        status, first, vm, listOf(stringResource(statusLabels.first { it.first == status.status }.second)),
        onLogic = { MatchStatusLogicToggle(vm, status, if (it == LogicType.AND) 0 else 1).invoke(true) },
        onSave = { saveStatus(vm, status, selected) },
        onEdit = { replace(vm, status, status.copy(isEditing = true)) },
    ) {
        Choices(statusLabels, selected) {
            val kind = statusKinds.indexOf(it).toByte()
            if (vm.isAnalysis) StatusFilterSelector(vm, status, selectedState, kind).invoke(true)
            else MatchStatusFilterAction(vm, status, selectedState, kind).invoke(true)
        }
    }
}

/** MatchTypeSetter's indexes (MatchFilterViewKt's 0-4): the type each one picks; any other is ALL. */
private val matchTypeIndexes = listOf(
    MatchType.NON_USER_CREATED_OR_CLONED, MatchType.ONLY_CLONED, MatchType.ONLY_USER_CREATED, MatchType.USER_CREATED_OR_CLONED, MatchType.ALL,
)

// MatchFilterViewKt's row: the matches of the source, cloned or added by the user.
@Composable
private fun MatchTypeRow(filter: MatchFilterOption.MatchTypeFilter, first: MatchFilterOption?, vm: FilterEvents) {
    val selectedState = remember(filter) { mutableStateOf(filter.type) }
    val selected by selectedState
    val summary = when (filter.type) {
        MatchType.ALL -> R.string.all_matches
        MatchType.USER_CREATED_OR_CLONED -> R.string.cloned_and_added
        MatchType.ONLY_CLONED -> R.string.only_cloned
        MatchType.ONLY_USER_CREATED -> R.string.only_added
        MatchType.NON_USER_CREATED_OR_CLONED -> R.string.original
        MatchType.FAVORITE -> R.string.content_description_favorite
    }
    OptionRow(
        filter, first, vm, listOf(stringResource(summary)),
        onLogic = { MatchTypeFilterAction(vm, filter, if (it == LogicType.AND) 0 else 1).invoke(true) },
        onSave = { saveMatchType(vm, filter, selected) },
        onEdit = { replace(vm, filter, filter.copy(isEditing = true)) },
    ) {
        Choices(
            listOf(
                MatchType.NON_USER_CREATED_OR_CLONED to R.string.original_matches, MatchType.ONLY_CLONED to R.string.cloned_matches,
                MatchType.ONLY_USER_CREATED to R.string.added_matches, MatchType.USER_CREATED_OR_CLONED to R.string.cloned_and_added_matches,
                MatchType.ALL to R.string.all,
            ),
            selected,
        ) { MatchTypeSetter(vm, filter, selectedState, matchTypeIndexes.indexOf(it).toByte()).invoke(true) }
    }
}

// The provider row (no hand-driven copy): whether the odds are told apart by provider.
@Composable
private fun ProviderRow(filter: MatchFilterOption.ProviderFilter, first: MatchFilterOption?, vm: FilterEvents) {
    var check by remember(filter) { mutableStateOf(filter.checkProvider) }
    OptionRow(
        filter, first, vm, listOf(stringResource(R.string.check_provider) + if (filter.checkProvider) " ✓" else " ✕"),
        onLogic = { replace(vm, filter, filter.copy(logicType = it)) },
        onSave = { replace(vm, filter, filter.copy(checkProvider = check, isEditing = false)) },
        onEdit = { replace(vm, filter, filter.copy(isEditing = true)) },
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.check_provider), Modifier.weight(1f))
            Switch(check, { check = it })
        }
    }
}

// CodeFilterComposables: a market, and the range of the bulletin's match codes.
@Composable
private fun CodeFilterRow(filter: MatchFilterOption.CodeFilter, first: MatchFilterOption?, markets: List<Market>, vm: FilterEvents) {
    val context = LocalContext.current
    var min by remember(filter.minValue) { mutableStateOf(filter.minValue ?: "") }
    var max by remember(filter.maxValue) { mutableStateOf(filter.maxValue ?: "") }
    OptionRow(
        filter, first, vm, listOf("${filter.marketName ?: ""} - (${filter.minValue ?: ""} - ${filter.maxValue ?: ""})"),
        onLogic = { replace(vm, filter, filter.copy(logicType = it)) },
        onSave = { saveChecked(context, vm, filter, filter.copy(minValue = min, maxValue = max, isEditing = false)) },
        onEdit = { replace(vm, filter, filter.copy(isEditing = true)) },
    ) {
        Picker(filter.marketName, markets.mapNotNull { it.marketName }.distinct()) {
            replace(vm, filter, filter.copy(marketName = it, minValue = min, maxValue = max))
        }
        Field(R.string.min_code, min, "00000", KeyboardType.Number) { min = it }
        Field(R.string.max_code, max, "00000", KeyboardType.Number) { max = it }
    }
}

/**
 * FilterDispatchTask kind 2 (moved; kind 3 is its filter-analysis twin): the market option rebuilt from the [selection] (its market,
 * outcome and live flag) and the typed odds, open for editing; the save passes [isEditing] false.
 */
private fun marketOf(filter: MatchFilterOption.MarketFilter, selection: MatchFilterOption.MarketFilter?, minOdd: String, maxOdd: String, isEditing: Boolean): MatchFilterOption.MarketFilter {
    val marketName = selection?.marketName ?: ""
    val outcome = selection?.outcome ?: ""
    val isLive = selection?.isLive ?: false
    val min = minOdd.toDoubleOrNull()
    val max = maxOdd.toDoubleOrNull()
    val type = FilterType.MARKET
    val logicType = filter.logicType
    // The filter type is always MARKET. Name, outcome and live flag come from the
    // selection and fall back to "" and false when there is none. Only logicType comes
    // from the filter being replaced.
    return MatchFilterOption.MarketFilter(marketName, outcome, isLive, min, max, logicType, type, isEditing)
}

/** FilterDispatchTask kind 15 (moved; kind 17 is its filter-analysis twin): the score option from the typed goals, open for editing; the save passes [isEditing] false. */
private fun scoreOf(filter: MatchFilterOption.ScoreFilter, scoreType: ScoreType, homeScore: String, awayScore: String, isEditing: Boolean): MatchFilterOption.ScoreFilter {
    val fullTime = ScoreType.FullTime
    // Only the pair for the selected score type is parsed; the other pair is null.
    // Example: HalfTime with 2 and 1 entered gives full-time null and null, and
    // half-time is parsed from "2" and "1".
    val fullTimeHome = if (scoreType == fullTime) homeScore.toIntOrNull() else null
    val fullTimeAway = if (scoreType == fullTime) awayScore.toIntOrNull() else null
    val halfTime = ScoreType.HalfTime
    val halfTimeHome = if (scoreType == halfTime) homeScore.toIntOrNull() else null
    val halfTimeAway = if (scoreType == halfTime) awayScore.toIntOrNull() else null
    val type = FilterType.SCORE
    val logicType = filter.logicType
    return MatchFilterOption.ScoreFilter(fullTimeHome, fullTimeAway, halfTimeHome, halfTimeAway, scoreType, logicType, type, isEditing)
}

/** FilterDispatchTask kind 5 (moved; kind 6 is its filter-analysis twin): a date range's save. */
private fun saveDateRange(context: Context, viewModel: FilterEvents, range: MatchFilterOption.MatchDateRange, startDate: String, endDate: String) {
    // The toast appears only when both fields are empty. One filled field is enough to
    // go on, and the empty one is passed through as "".
    if (startDate.length == 0 && endDate.length == 0) {
        ToastUtils.show(context, R.string.please_specify_date, context, 0)
    } else {
        val type = FilterType.DATE_RANGE
        val logicType = range.logicType
        val preset = range.preset
        val dateRange = MatchFilterOption.MatchDateRange(startDate, endDate, preset, logicType, type, false)
        viewModel.handleEvent(EventMessage.LeagueSelected(range, dateRange))
    }
}

/** FilterDispatchTask kind 18 (moved; its last branch is the filter-analysis twin): a league time's save. */
private fun saveLeagueTime(viewModel: FilterEvents, filter: MatchFilterOption.LeagueTimeFilter, context: Context, startTime: String, endTime: String) {
    // At least one time must be given. An empty counterpart still goes through (the search
    // reads "9:30" as "09:30").
    if (startTime.length > 0 || endTime.length > 0) {
        val start = startTime.trim()
        val end = endTime.trim()
        val type = FilterType.LEAGUE_TIME
        val logicType = filter.logicType
        val updated = MatchFilterOption.LeagueTimeFilter(start, end, logicType, type, false)
        viewModel.handleEvent(EventMessage.LeagueSelected(filter, updated))
    } else {
        ToastUtils.show(context, R.string.at_least_one_hour_required, context, 0)
    }
}

/** FilterDispatchTask2 kind 16 (moved; key 18 is its filter-analysis twin): the league time rebuilt from the selection, open for editing. */
private fun editLeagueTime(viewModel: FilterEvents, filter: MatchFilterOption.LeagueTimeFilter, timeFilter: MatchFilterOption.LeagueTimeFilter?) {
    viewModel.handleEvent(
        EventMessage.LeagueSelected(
            filter,
            MatchFilterOption.LeagueTimeFilter(timeFilter?.startTime ?: "", timeFilter?.endTime ?: "", filter.logicType, FilterType.LEAGUE_TIME, true)
        )
    )
}

/** FilterDispatchTask2 kind 0 (moved; key 2 is its filter-analysis twin): the status option with the selected status, closed. */
private fun saveStatus(viewModel: FilterEvents, filter: MatchFilterOption.MatchStatus, selected: MatchStatusType) {
    viewModel.handleEvent(
        EventMessage.LeagueSelected(filter, MatchFilterOption.MatchStatus(selected, filter.logicType, FilterType.MATCH_STATUS, false))
    )
}

/** FilterDispatchTask2 kind 3 (moved; key 5 is its filter-analysis twin): the match-type option with the selected type, closed. */
private fun saveMatchType(viewModel: FilterEvents, filter: MatchFilterOption.MatchTypeFilter, selected: MatchType) {
    viewModel.handleEvent(
        EventMessage.LeagueSelected(filter, MatchFilterOption.MatchTypeFilter(selected, filter.logicType, FilterType.MATCH_TYPE, false))
    )
}

/** DispatchAction kind 18 (moved; kind 20 is its filter-analysis twin): the league option with the selection's league, open for editing. */
private fun selectLeague(vd: FilterEvents, leagueFilter: MatchFilterOption.LeagueFilter, leagueFilter2: MatchFilterOption.LeagueFilter?) {
    val leagueTitle = leagueFilter2?.leagueTitle ?: ""
    vd.handleEvent(
        EventMessage.LeagueSelected(leagueFilter, MatchFilterOption.LeagueFilter(leagueTitle, leagueFilter.logicType, FilterType.LEAGUE, true))
    )
}

/** FilterActionTask kind 16 (moved; kind 18 is its filter-analysis twin): a league's save. */
private fun saveLeague(leagueFilter: MatchFilterOption.LeagueFilter?, viewModel: FilterEvents, leagueLauncher: MatchFilterOption.LeagueFilter, leagueTitle: Context) {
    // A null filter or an empty title shows a toast. The new filter keeps the old
    // logicType and is always of type LEAGUE with the last flag false.
    if (leagueFilter?.leagueTitle?.isEmpty() == false) {
        val updatedFilter = MatchFilterOption.LeagueFilter(leagueFilter.leagueTitle, leagueLauncher.logicType, FilterType.LEAGUE, false)
        viewModel.handleEvent(EventMessage.LeagueSelected(leagueLauncher, updatedFilter))
    } else {
        ToastUtils.show(leagueTitle, R.string.please_select_league, leagueTitle, 0)
    }
}

/** DispatchAction kind 9 (moved): the save's name is asked only for a filter that passes. */
private fun validateBeforeSave(filters: List<*>, context: Context, mutableState: (Boolean) -> Unit) {
    // The flag is set only when the filters pass. Otherwise it keeps its value and the
    // validation message is toasted.
    if (FilterValidator.validate(context, filters).second) {
        mutableState(true)
    } else {
        Toast.makeText(context, FilterValidator.validate(context, filters).first, Toast.LENGTH_SHORT).show()
    }
}

/** FilterActionTask kind 11 (moved; kind 12 is its filter-analysis twin): the filter saved under the name typed. */
private fun saveNamed(viewModel: FilterEvents, leagueFilterOption: Context, leagueFilter: (Boolean) -> Unit, saveFilterName: String) {
    // A non-empty name saves, clears and closes the dialog. An empty name leaves the
    // dialog open and shows a toast.
    if (saveFilterName.length > 0) {
        viewModel.handleEvent(EventMessage.SaveLeague(saveFilterName))
        viewModel.handleEvent(EventMessage.ClearEvent)
        Toast.makeText(leagueFilterOption, leagueFilterOption.getString(R.string.filter_saved), Toast.LENGTH_SHORT).show()
        leagueFilter(false)
    } else if (saveFilterName.length == 0) {
        ToastUtils.show(leagueFilterOption, R.string.filter_name_empty, leagueFilterOption, 0)
    }
}

/**
 * FilterDispatchTask kind 8 (moved; FilterActionTask kind 6 is its filter-analysis twin): the analysis button. The callbacks it hands the rewarded ad
 * (FilterApplyCallback, ViewModelCallback kind 1, ContextCallback kind 5) are not in the tree:
 * the reward applies the filter, a closed ad sends ClearEvent (the filter panel's close), and when
 * no ad loads the user is told so and nothing is applied.
 */
private fun applyFilter(isFilterApplied: Boolean, savedFilter: FilterModel?, viewModel: FilterEvents, currentFilters: List<MatchFilterOption>, context: Context, launcher: Activity) {
    // The checks run in a fixed order. An applied filter only triggers a refresh, and
    // validation is skipped. Otherwise an invalid list shows a toast. A saved filter
    // is applied directly. Only the remaining case goes through RewardedFlow.
    if (isFilterApplied) {
        viewModel.handleEvent(EventMessage.RefreshEvent)
    } else {
        val validationResult = FilterValidator.validate(context, currentFilters)
        // In the validation result, second is the pass flag and first is the message
        // shown when it fails.
        if (!validationResult.second) {
            Toast.makeText(context, validationResult.first, Toast.LENGTH_SHORT).show()
        } else if (savedFilter != null) {
            viewModel.handleEvent(EventMessage.ApplyFilterEvent(savedFilter))
        } else {
            RewardedFlow.launch(
                launcher, context,
                { viewModel.handleEvent(EventMessage.ApplyFilterEvent(FilterModel(currentFilters))) },
                { viewModel.handleEvent(EventMessage.ClearEvent) },
                { ToastUtils.show(context, R.string.ad_not_loaded, context, 0) },
            )
        }
    }
}
