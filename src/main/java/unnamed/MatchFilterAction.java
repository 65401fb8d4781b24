/*
 * Packs many unrelated callbacks into one class. The $id byte chosen at construction decides which
 * branch invoke runs, and the five Object fields are untyped slots whose meaning depends on that
 * branch, which casts each slot to the type it needs. Most branches fill a lazy list scope with
 * headers, items and footers for match, league and context filters. Others register a result
 * launcher, bind a text field node, show a popup, track drag velocity, forward navigation history
 * or draw a text cursor. A constructor must put each value in the slot its branch reads, or the
 * casts in invoke fail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;

import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class MatchFilterAction implements BarCallback {
    /**
     * Selects the branch of invoke; the constructors with an id parameter accept any value, and
     * the other two fix it at 2 and 13.
     */
    public final byte $id;
    public final Object customerOrderId;
    public final Object availableFilters;
    public final Object selectedFilter;
    public final Object vm;
    public final Object showItemSheet;

    /**
     * Maps receiver, availableFilters, name, availableFilters2 and orderId to the slots
     * customerOrderId, availableFilters, vm, selectedFilter and showItemSheet; the parameter names
     * do not follow the slot names.
     */
    public MatchFilterAction(Object receiver, AndroidContext availableFilters, Object name,
                    StateValue availableFilters2, StateValue orderId, byte id) {
        this.$id = id;
        this.customerOrderId = receiver;
        this.availableFilters = availableFilters;
        this.vm = name;
        this.selectedFilter = availableFilters2;
        this.showItemSheet = orderId;
    }

    /**
     * Builds the popup branch with id 2, placing each argument where that branch reads it: the
     * popup layout in customerOrderId, the dismiss action in availableFilters, the options in
     * showItemSheet, the tag in vm and the result callback in selectedFilter.
     */
    public MatchFilterAction(PopupLayout getName, Action availableFilters, PopupOptions name, String name2,
                    ResultCallback availableFilters2) {
        this.$id = 2;
        this.availableFilters = availableFilters;
        this.showItemSheet = name;
        this.vm = name2;
        this.selectedFilter = availableFilters2;
        this.customerOrderId = getName;
    }

    /**
     * Builds branch 13, storing the item list, context, state, row callback and rollback action in
     * the slots that branch reads.
     */
    public MatchFilterAction(Action showItemSheet, BarCallback vm, StateValue selectedFilter, AndroidContext availableFilters, List customerOrderId) {
        this.$id = 13;
        this.customerOrderId = customerOrderId;
        this.availableFilters = availableFilters;
        this.selectedFilter = selectedFilter;
        this.vm = vm;
        this.showItemSheet = showItemSheet;
    }

    /**
     * General form that stores each argument in the slot of the same name and leaves the id to the
     * caller.
     */
    public MatchFilterAction(Object customerOrderId, Object availableFilters, Object vm, Object showItemSheet, Object selectedFilter, byte id) {
        this.$id = id;
        this.customerOrderId = customerOrderId;
        this.availableFilters = availableFilters;
        this.vm = vm;
        this.showItemSheet = showItemSheet;
        this.selectedFilter = selectedFilter;
    }

    /**
     * Runs the branch chosen by $id on the single argument, which each branch casts to its own
     * receiver type (node, list scope, drag value, back stack entry or drawing scope) or ignores.
     * Most branches return UnitValue.INSTANCE, branch 11 returns whether a drag delta was taken,
     * and branches 0 and 2 return a DisposeAction.
     */
    @Override
    public final Object invoke(Object p1) {
        switch (this.$id) {
            case 0: {
                LauncherHolder holder = (LauncherHolder) this.customerOrderId;
                ResultRegistry registry = (ResultRegistry) this.availableFilters;
                String key = (String) this.vm;
                ResultContract contract = (ResultContract) this.showItemSheet;
                StateValue state = (StateValue) this.selectedFilter;
                // The launcher returned by registering under key and contract is kept on the
                // holder, and the result callback wraps the state with tag 1; the returned
                // DisposeAction refers to the same holder.
                holder.launcher = registry.register(key, contract, new StateCallback(state, (byte) 1));
                return new DisposeAction(holder, (byte) 0);
            }
            case 1: {
                EditorValue value = (EditorValue) this.customerOrderId;
                NodeOwner owner = (NodeOwnerElement) this.availableFilters;
                FieldState fieldState = (FieldState) this.vm;
                TextLayoutState layoutState = (TextLayoutState) this.showItemSheet;
                BarCallback onValueChange = (BarCallback) this.selectedFilter;
                FieldNodeState node = (FieldNodeState) p1;
                // The owner's attached node supplies the two attributes and the platform service
                // read through LocalReader; when the owner has no attached node all three become
                // null, while the other four node fields are still set.
                AttachedNode attached = owner.attachedNode;
                node.value = value;
                node.fieldState = fieldState;
                node.layoutState = layoutState;
                node.onValueChange = onValueChange;
                node.primaryAttribute = attached != null ? attached.primaryAttribute : null;
                node.secondaryAttribute = attached != null ? attached.secondaryAttribute : null;
                node.platformService = attached != null ? (PlatformService) LocalReader.read(attached, LocalKeys.platformService) : null;
                return UnitValue.INSTANCE;
            }
            case 2: {
                PopupLayout popup = (PopupLayout) this.customerOrderId;
                Action onDismiss = (Action) this.availableFilters;
                PopupOptions options = (PopupOptions) this.showItemSheet;
                String tag = (String) this.vm;
                ResultCallback callback = (ResultCallback) this.selectedFilter;
                // The popup view is added to the window manager with its own layout params before
                // its parameters are updated, and the returned DisposeAction refers to the same
                // popup with tag 2.
                popup.windowManager.addView(popup, popup.layoutParams);
                popup.updateParameters(onDismiss, options, tag, callback);
                return new DisposeAction(popup, (byte) 2);
            }
            case 3: {
                List list = (List) this.customerOrderId;
                AndroidContext androidContext = (AndroidContext) this.availableFilters;
                AnalysisViewModel viewModel = (AnalysisViewModel) this.vm;
                MatchFilterOption.CodeFilter filter = (MatchFilterOption.CodeFilter) this.showItemSheet;
                StateValue state = (StateValue) this.selectedFilter;
                ListScope scope = (ListScope) p1;
                // The header goes first and then one item per list element, so an empty list still
                // shows the header.
                ListScope.addItem(scope, null, CodeFilterHeader.content, 3);
                int size = list.size();
                ItemLambda itemType = new ItemLambda(list, (byte) 3);
                MatchFilterItemContent content = new MatchFilterItemContent(list, androidContext, viewModel, filter, state, (byte) 2);
                // The item count is list.size() read here, and the content block uses the flag
                // true and group key 802480018, the same key as cases 3 to 8 and 14 to 16.
                scope.addItems(size, null, itemType, new ComposableBlock(true, 802480018, content));
                return UnitValue.INSTANCE;
            }
            case 4: {
                List list = (List) this.customerOrderId;
                AndroidContext androidContext = (AndroidContext) this.availableFilters;
                AnalysisViewModel2 viewModel = (AnalysisViewModel2) this.vm;
                MatchFilterOption.CodeFilter filter = (MatchFilterOption.CodeFilter) this.showItemSheet;
                StateValue state = (StateValue) this.selectedFilter;
                ListScope scope = (ListScope) p1;
                // Same order as case 3 but with the secondary header, the second view model type
                // and the tags 1 and 0.
                ListScope.addItem(scope, null, SecondaryCodeFilterHeader.content, 3);
                int size = list.size();
                ItemLambda itemType = new ItemLambda(list, (byte) 1);
                MatchFilterItemContent content = new MatchFilterItemContent(list, androidContext, viewModel, filter, state, (byte) 0);
                scope.addItems(size, null, itemType, new ComposableBlock(true, 802480018, content));
                return UnitValue.INSTANCE;
            }
            case 5: {
                List list = (List) this.customerOrderId;
                AndroidContext androidContext = (AndroidContext) this.availableFilters;
                FilterEventHandler handler = (FilterEventHandler) this.vm;
                MatchFilterOption.CodeFilter filter = (MatchFilterOption.CodeFilter) this.showItemSheet;
                StateValue state = (StateValue) this.selectedFilter;
                ListScope scope = (ListScope) p1;
                // Same order again, driven by the event handler instead of a view model, with tags
                // 2 and 1.
                ListScope.addItem(scope, null, EventCodeFilterHeader.content, 3);
                int size = list.size();
                ItemLambda itemType = new ItemLambda(list, (byte) 2);
                MatchFilterItemContent content = new MatchFilterItemContent(list, androidContext, handler, filter, state, (byte) 1);
                scope.addItems(size, null, itemType, new ComposableBlock(true, 802480018, content));
                return UnitValue.INSTANCE;
            }
            case 6: {
                List mobileList = (List) this.customerOrderId;
                AndroidContext androidContext = (AndroidContext) this.availableFilters;
                Context context = (Context) this.vm;
                MutableState2 selection = (MutableState2) this.showItemSheet;
                AnalysisViewModel viewModel = (AnalysisViewModel) this.selectedFilter;
                ListScope scope = (ListScope) p1;
                // Context lists put the items first and the footer last, so the footer follows
                // even an empty list; the same list is passed twice to the row content.
                int size = mobileList.size();
                ItemLambda itemType = new ItemLambda(mobileList, (byte) 7);
                ContextItemContent content = new ContextItemContent(mobileList, androidContext, context, mobileList, selection, viewModel, (byte) 2);
                scope.addItems(size, null, itemType, new ComposableBlock(true, 802480018, content));
                ListScope.addItem(scope, null, ContextListFooter.content, 3);
                return UnitValue.INSTANCE;
            }
            case 7: {
                List mobileList = (List) this.customerOrderId;
                AndroidContext androidContext = (AndroidContext) this.availableFilters;
                Context context = (Context) this.vm;
                MutableState2 selection = (MutableState2) this.showItemSheet;
                AnalysisViewModel2 viewModel = (AnalysisViewModel2) this.selectedFilter;
                ListScope scope = (ListScope) p1;
                int size = mobileList.size();
                ItemLambda itemType = new ItemLambda(mobileList, (byte) 8);
                // Unlike cases 6 and 8, this row content is built without a tag byte.
                ContextItemContent content = new ContextItemContent(mobileList, androidContext, context, mobileList, selection, viewModel);
                scope.addItems(size, null, itemType, new ComposableBlock(true, 802480018, content));
                ListScope.addItem(scope, null, SecondaryContextListFooter.content, 3);
                return UnitValue.INSTANCE;
            }
            case 8: {
                List mobileList = (List) this.customerOrderId;
                AndroidContext androidContext = (AndroidContext) this.availableFilters;
                Context context = (Context) this.vm;
                MutableState2 selection = (MutableState2) this.showItemSheet;
                FilterEventHandler handler = (FilterEventHandler) this.selectedFilter;
                ListScope scope = (ListScope) p1;
                int size = mobileList.size();
                ItemLambda itemType = new ItemLambda(mobileList, (byte) 9);
                ContextItemContent content = new ContextItemContent(mobileList, androidContext, context, mobileList, selection, handler, (byte) 4);
                scope.addItems(size, null, itemType, new ComposableBlock(true, 802480018, content));
                ListScope.addItem(scope, null, EventContextListFooter.content, 3);
                return UnitValue.INSTANCE;
            }
            case 9: {
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.customerOrderId;
                AndroidContext androidContext = (AndroidContext) this.availableFilters;
                Activity activity = (Activity) this.vm;
                StateValue state = (StateValue) this.selectedFilter;
                StateValue otherState = (StateValue) this.showItemSheet;
                ListScope scope = (ListScope) p1;
                // The map is converted through MapUtils, and the resulting list supplies both the
                // count and the items; this branch adds neither header nor footer and uses group
                // key 2039820996.
                List sections = MapUtils.toList(linkedHashMap);
                int size = sections.size();
                ItemLambda itemType = new ItemLambda(sections, (byte) 16);
                MatchFilterItemContent content = new MatchFilterItemContent(sections, androidContext, activity, state, otherState, (byte) 3);
                scope.addItems(size, null, itemType, new ComposableBlock(true, 2039820996, content));
                return UnitValue.INSTANCE;
            }
            case 10: {
                List currentCache = (List) this.customerOrderId;
                AndroidContext androidContext = (AndroidContext) this.availableFilters;
                AnalysisViewModel2 viewModel = (AnalysisViewModel2) this.vm;
                StateValue state = (StateValue) this.selectedFilter;
                StateValue otherState = (StateValue) this.showItemSheet;
                ListScope scope = (ListScope) p1;
                OperationFunction function = new OperationFunction((byte) 19);
                int size = currentCache.size();
                // Only this branch passes a key provider, the dispatcher built from operation
                // function 19 and the cached list; the other addItems calls pass null as the key.
                FunctionDispatcher key = new FunctionDispatcher(function, currentCache, (byte) 22);
                ItemLambda itemType = new ItemLambda(currentCache, (byte) 20);
                MatchFilterItemContent content = new MatchFilterItemContent(currentCache, androidContext, viewModel, state, otherState, (byte) 4);
                scope.addItems(size, key, itemType, new ComposableBlock(true, 2039820996, content));
                ListScope.addItem(scope, null, SectionListFooter.content, 3);
                return UnitValue.INSTANCE;
            }
            case 11: {
                ChannelState channel = (ChannelState) this.customerOrderId;
                DataHolder accumulated = (DataHolder) this.availableFilters;
                FloatHolder consumed = (FloatHolder) this.vm;
                ScrollAxis axis = (ScrollAxis) this.showItemSheet;
                InitState2 changed = (InitState2) this.selectedFilter;
                float floatValue = (Float) p1;
                // Asks takeDelta for a delta from the channel's pending event; when there is none,
                // nothing is updated and the branch returns false.
                DragDelta delta = ChannelState.takeDelta(channel.pendingEvent);
                if (delta != null) {
                    // Each axis tracker receives its own coordinate of the delta with the same
                    // timestamp before the delta joins the running total.
                    VelocityPair velocity = channel.velocity;
                    long time = delta.timeMillis;
                    long offset = delta.offset;
                    // The packed offset holds x in the high and y in the low 32 bits.
                    ((AxisTracker) velocity.horizontal).addPoint(Float.intBitsToFloat((int) (offset >> 32)), time);
                    ((AxisTracker) velocity.vertical).addPoint(Float.intBitsToFloat((int) (offset & 0xffffffffL)), time);
                    // The new total is stored back in accumulated, so later calls keep adding to
                    // it.
                    DragDelta total = ((DragDelta) accumulated.value).plus(delta);
                    accumulated.value = total;
                    // The assignment inside the expression first stores the axis projection of the
                    // total offset in consumed; changed becomes the negation of isNearZero applied
                    // to that projection minus the incoming float.
                    changed.value = !AlignmentKeys.isNearZero((consumed.value = axis.toFloat(axis.project(total.offset))) - floatValue);
                }
                return delta != null;
            }
            case 12: {
                InitState2 visited = (InitState2) this.customerOrderId;
                ArrayList list = (ArrayList) this.availableFilters;
                CounterRef counterRef = (CounterRef) this.vm;
                NavigateHandler handler = (NavigateHandler) this.showItemSheet;
                Bundle extras = (Bundle) this.selectedFilter;
                ScreenState entry = (ScreenState) p1;
                // The visited flag is set before the lookup, so it is set even when the entry is
                // not in the list.
                visited.value = true;
                int indexOf = list.indexOf(entry);
                List history;
                // When found, the history runs from the counter up to and including the entry, and
                // the counter moves past it so the next call starts there. Example: counter 0 and
                // entry at index 2 give elements 0 to 2 and counter 3; a later entry at index 4
                // then gives elements 3 and 4.
                if (indexOf != -1) {
                    int start = counterRef.value;
                    int end = indexOf + 1;
                    // subList returns a view backed by list, not a copy.
                    history = list.subList(start, end);
                    counterRef.value = end;
                } else {
                    // An entry missing from the list yields an empty history and leaves the
                    // counter unchanged.
                    history = EmptyListValue.INSTANCE;
                }
                handler.navigate(entry.destination, extras, entry, history);
                return UnitValue.INSTANCE;
            }
            case 13: {
                List items = (List) this.customerOrderId;
                AndroidContext callback = (AndroidContext) this.availableFilters;
                StateValue confirmMessage = (StateValue) this.selectedFilter;
                BarCallback cancelMessage = (BarCallback) this.vm;
                Action rollback = (Action) this.showItemSheet;
                ListScope scope = (ListScope) p1;
                // A header built from the context and the confirm state goes first, then one row
                // per item with group key 1991159141, added through addItemsWithDefaults rather
                // than addItems.
                HeaderContent header = new HeaderContent(callback, confirmMessage, (byte) 5);
                ListScope.addItem(scope, null, new ComposableBlock(true, 669013468, header), 3);
                int size = items.size();
                ItemRowContent row = new ItemRowContent(rollback, cancelMessage, confirmMessage, callback, items);
                ListScope.addItemsWithDefaults(scope, size, new ComposableBlock(true, 1991159141, row));
                return UnitValue.INSTANCE;
            }
            case 14: {
                List list = (List) this.customerOrderId;
                AndroidContext androidContext = (AndroidContext) this.availableFilters;
                AnalysisViewModel analysisViewModel = (AnalysisViewModel) this.vm;
                MatchFilterOption.LeagueFilter filter = (MatchFilterOption.LeagueFilter) this.showItemSheet;
                StateValue selectedLeagues = (StateValue) this.selectedFilter;
                ListScope scope = (ListScope) p1;
                // League filters keep the header-then-items order of the code filters, with
                // LeagueItemLambda supplying item types; cases 15 and 16 differ only in header,
                // holder type and tags.
                ListScope.addItem(scope, null, LeagueFilterHeader.content, 3);
                int size = list.size();
                LeagueItemLambda itemType = new LeagueItemLambda(list, (byte) 2);
                MatchFilterItemContent content = new MatchFilterItemContent(list, androidContext, analysisViewModel, filter, selectedLeagues, (byte) 7);
                scope.addItems(size, null, itemType, new ComposableBlock(true, 802480018, content));
                return UnitValue.INSTANCE;
            }
            case 15: {
                List list = (List) this.customerOrderId;
                AndroidContext androidContext = (AndroidContext) this.availableFilters;
                AnalysisViewModel2 viewModel = (AnalysisViewModel2) this.vm;
                MatchFilterOption.LeagueFilter filter = (MatchFilterOption.LeagueFilter) this.showItemSheet;
                StateValue dateItems = (StateValue) this.selectedFilter;
                ListScope scope = (ListScope) p1;
                ListScope.addItem(scope, null, SecondaryLeagueFilterHeader.content, 3);
                int size = list.size();
                LeagueItemLambda itemType = new LeagueItemLambda(list, (byte) 0);
                MatchFilterItemContent content = new MatchFilterItemContent(list, androidContext, viewModel, filter, dateItems, (byte) 5);
                scope.addItems(size, null, itemType, new ComposableBlock(true, 802480018, content));
                return UnitValue.INSTANCE;
            }
            case 16: {
                List list = (List) this.customerOrderId;
                AndroidContext androidContext = (AndroidContext) this.availableFilters;
                FilterEventHandler handler = (FilterEventHandler) this.vm;
                MatchFilterOption.LeagueFilter selectedCategoryTag = (MatchFilterOption.LeagueFilter) this.showItemSheet;
                StateValue showItemSheet2 = (StateValue) this.selectedFilter;
                ListScope scope = (ListScope) p1;
                ListScope.addItem(scope, null, EventLeagueFilterHeader.content, 3);
                int size = list.size();
                LeagueItemLambda itemType = new LeagueItemLambda(list, (byte) 1);
                MatchFilterItemContent content = new MatchFilterItemContent(list, androidContext, handler, selectedCategoryTag, showItemSheet2, (byte) 6);
                scope.addItems(size, null, itemType, new ComposableBlock(true, 802480018, content));
                return UnitValue.INSTANCE;
            }
            default: {
                // Draws the cursor as a vertical line at the mapped selection start.
                CursorBlink cursorBlink = (CursorBlink) this.customerOrderId;
                OffsetMapper offsetMapper = (OffsetMapper) this.availableFilters;
                EditorValue editorValue = (EditorValue) this.vm;
                CursorLayoutState layoutState = (CursorLayoutState) this.showItemSheet;
                PaintBrush brush = (PaintBrush) this.selectedFilter;
                DrawingScope scope = (DrawingScope) p1;
                // The existing content is drawn first, so the cursor line lands on top of it.
                scope.drawContent();
                CanvasScope canvasScope = scope.canvasScope;
                float alpha = cursorBlink.alphaAnimation.floatValue();
                // An alpha of exactly zero skips all drawing, including the paint setup.
                if (alpha != 0.0f) {
                    long selection = editorValue.selection;
                    int startShift = RangeConstants.startShift;
                    // The high 32 bits of the packed selection hold the offset that is passed
                    // through the mapper.
                    int offset = offsetMapper.toTransformed((int) (selection >> 32));
                    LayoutResult layoutResult = layoutState.layoutResult();
                    Bounds rect;
                    if (layoutResult != null) {
                        rect = layoutResult.paragraphs.cursorRect(offset);
                    } else {
                        rect = new Bounds(0.0f, 0.0f, 0.0f, 0.0f);
                    }
                    // The width is two density units converted to pixels and floored, but never
                    // below one pixel.
                    float cursorWidth = (float) Math.floor(scope.toPx(2.0f));
                    if (cursorWidth < 1.0f) {
                        cursorWidth = 1.0f;
                    }
                    float halfWidth = cursorWidth / 2.0f;
                    float cursorCenterX = rect.left + halfWidth;
                    // The canvas width is the high half of the packed size. The centre is clamped
                    // first against the right edge and then against the left, so on a canvas
                    // narrower than the cursor the left bound wins. Example: width 3 gives half
                    // 1.5, and on a 100 px canvas with rect.left 99 the centre 100.5 becomes 98.5.
                    float maxX = Float.intBitsToFloat((int) (canvasScope.size() >> 32)) - halfWidth;
                    if (cursorCenterX > maxX) {
                        cursorCenterX = maxX;
                    }
                    if (cursorCenterX < halfWidth) {
                        cursorCenterX = halfWidth;
                    }
                    // Odd widths are centred on a half pixel to keep the line sharp.
                    float lineX;
                    // Example: a 3 px line at centre 98.5 is drawn at floor 98 plus 0.5, so at
                    // 98.5, and a 2 px line at centre 40.3 snaps to 40.
                    if ((int) cursorWidth % 2 == 1) {
                        lineX = (float) Math.floor(cursorCenterX) + 0.5f;
                    } else {
                        lineX = (float) Math.rint(cursorCenterX);
                    }
                    // Both endpoints carry lineX in the high 32 bits and the rectangle's top or
                    // bottom in the low 32 bits, the same packing used for the canvas size.
                    long cursorTop = (long) Float.floatToRawIntBits(lineX) << 32 | Float.floatToRawIntBits(rect.top) & 0xffffffffL;
                    long cursorBottom = (long) Float.floatToRawIntBits(lineX) << 32 | Float.floatToRawIntBits(rect.bottom) & 0xffffffffL;
                    CanvasWrapper canvas = canvasScope.drawParams.canvas;
                    PaintWrapper paint = canvasScope.strokePaint;
                    // The stroke paint is created once with style 1 and cached on the canvas
                    // scope, so later frames reuse it.
                    if (paint == null) {
                        paint = PaintFactory.create();
                        paint.setStyle(1);
                        canvasScope.strokePaint = paint;
                    }
                    Paint nativePaint = (Paint) paint.nativePaint;
                    // The brush applies the alpha and the canvas size to the paint before the
                    // remaining properties are forced.
                    brush.applyTo(alpha, canvasScope.size(), paint);
                    // Each setter below runs only when the current value differs, so a cached
                    // paint that already matches is left untouched. The forced values are no
                    // shader, blend mode 3, the cursor width, miter 4, cap and join 0, and filter
                    // quality 1 when bitmap filtering is off.
                    if (!Objects2.areEqual((ShaderRef) paint.shader, null)) {
                        paint.setShader(null);
                    }
                    if (paint.blendMode != 3) {
                        paint.setBlendMode(3);
                    }
                    if (nativePaint.getStrokeWidth() != cursorWidth) {
                        paint.setStrokeWidth(cursorWidth);
                    }
                    if (nativePaint.getStrokeMiter() != 4.0f) {
                        nativePaint.setStrokeMiter(4.0f);
                    }
                    if (paint.getStrokeCap() != 0) {
                        paint.setStrokeCap(0);
                    }
                    if (paint.getStrokeJoin() != 0) {
                        paint.setStrokeJoin(0);
                    }
                    if (!nativePaint.isFilterBitmap()) {
                        paint.setFilterQuality(1);
                    }
                    // Draws one vertical segment at lineX from the top to the bottom of the cursor
                    // rectangle.
                    canvas.drawLine(cursorTop, cursorBottom, paint);
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
