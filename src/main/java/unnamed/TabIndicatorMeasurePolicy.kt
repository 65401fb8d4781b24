/*
 * Placement lambda for a scrollable tab row. It places each tab left to right after a leading
 * spacing and records each tab's start and width in dp. It then subcomposes and places the divider
 * at the bottom and the indicator over the full area, passing those rects to the indicator. When
 * the selected index differs from the one stored on PhoneViewModel, it stores the new index and
 * launches a scroll that centres that tab. Tabs must be placed first, because both the indicator
 * content and the scroll target read tabRects.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.launch

class TabIndicatorMeasurePolicy(
    private val spacing: Int,
    private val items: ArrayList<Placeable>,
    private val density: SubcomposeMeasureScope,
    private val content: @Composable () -> Unit,
    private val scrollState: PhoneViewModel,
    private val selectedIndex: Int,
    private val constraints: Constraints,
    private val width: Counter,
    private val height: Counter,
    private val indicatorBrush: @Composable (List<TabRect>) -> Unit
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        val tabRects = ArrayList<TabRect>()
        // Tabs start at x = spacing with no gap between them. For example, spacing 52 with widths
        // 100 and 80 gives starts of 52 and 152.
        var currentX = spacing
        for (placeable in items) {
            with(placementScope) { placeable.place(currentX, 0) }
            tabRects.add(
                with(density) {
                    TabRect(
                        start = currentX.toDp(),
                        size = placeable.width.toDp()
                    )
                }
            )
            currentX += placeable.width
        }
        val dividerMeasurables = density.subcompose(slotId = TabComponent.Divider, content = content)
        dividerMeasurables.forEach { measurable ->
            val dividerWidth = width.value
            // The divider is measured exactly width.value wide, with any height up to the incoming
            // maximum. It is placed so its bottom lines up with height.value.
            val dividerPlaceable = measurable.measure(
                constraints = constraints.copy(
                    minWidth = dividerWidth,
                    maxWidth = dividerWidth,
                    minHeight = 0
                )
            )
            with(placementScope) { dividerPlaceable.place(0, height.value - dividerPlaceable.height) }
        }
        val indicatorMeasurables = density.subcompose(slotId = TabComponent.Indicator) {
            indicatorBrush(tabRects)
        }
        indicatorMeasurables.forEach { measurable ->
            val indicatorWidth = width.value
            val indicatorHeight = height.value
            // The indicator is forced to the full width-by-height area and placed at the origin.
            // Where it draws within that area depends on the tabRects its content receives.
            val indicatorPlaceable = measurable.measure(
                constraints = Constraints.fixed(indicatorWidth, indicatorHeight)
            )
            with(placementScope) { indicatorPlaceable.place(0, 0) }
        }
        val state = scrollState
        val fixedScrollOffsets = state.scrollState
        val lastIndex = state.selectedTab
        // The scroll is considered only when the selection changed since the last stored index, so
        // repeated placement passes do not relaunch it.
        if (lastIndex == null || lastIndex != selectedIndex) {
            state.selectedTab = selectedIndex
            // getOrNull keeps an out-of-range index from throwing. The new index is still stored,
            // so that index is not retried.
            val selectedTab = tabRects.getOrNull(index = selectedIndex)
            if (selectedTab != null) {
                // Scroll so that the selected tab is centred, kept within the scrollable range
                val lastTab = tabRects.last()
                val endX = with(density) { (lastTab.start + lastTab.size).roundToPx() } + spacing
                // The viewport width is recovered as the content end minus the maximum scroll. For
                // example, tabs ending at 500 px with spacing 52 give endX 552, and a maxValue of
                // 152 gives a viewport of 400.
                val viewportWidth = endX - fixedScrollOffsets.maxValue
                val selectedStartX = with(density) { selectedTab.start.roundToPx() }
                val selectedWidth = with(density) { selectedTab.size.roundToPx() }
                // Continuing the example, a selected tab at 300 px that is 100 px wide targets 300
                // - (200 - 50) = 150. maxScroll is 552 - 400 = 152, so the clamp keeps 150.
                val targetScroll = selectedStartX - (viewportWidth / 2 - selectedWidth / 2)
                val maxScroll = endX - viewportWidth
                val clampedScroll = ComparisonUtils.clamp(value = targetScroll, min = 0, max = if (maxScroll < 0) 0 else maxScroll)
                // Placement cannot suspend, so the scroll is launched on the view model's scope.
                // It is skipped when the row is already at the target offset.
                if (fixedScrollOffsets.value != clampedScroll) {
                    state.coroutineScope.launch(
                        block = CoroutineAction(
                            state = state,
                            offset = clampedScroll,
                            index = 5.toByte()
                        )
                    )
                }
            }
        }
    }
}
