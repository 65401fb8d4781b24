/*
 * Draws a date-range match filter in one of two layouts, chosen by an editing flag seeded from the
 * MatchDateRange. The editor layout has start and end date fields, AND/OR logic choices, and
 * Delete and Save buttons. The summary layout has the date text, an optional logic label, and edit
 * and close icons. All work happens in drawDateRangeFilter: it reads the range, keeps per-call
 * values through composerImpl's O()/k0 pair, and builds click callbacks that carry controller and
 * matchDateRange. A value read through O() is reused on later calls unless its input changes or it
 * equals the ps0.a sentinel, so typed field text lasts until the range's own dates change.
 */
package unnamed;

import android.content.Context;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption;

import java.util.WeakHashMap;

import kotlinx.coroutines.CoroutineScope;

/**
 * Abstract holder whose only member is the static drawing function, so no instance is ever needed.
 */
public abstract class DateRangeFilterKt {
    /**
     * The changed mask holds caller-supplied bits for matchDateRange (low bits), controller (0x380
     * bits) and option (0x1c00 bits). compositionScope gets no bits and is used only when
     * re-registering at the end.
     */
    public static final void drawDateRangeFilter(
            final MatchFilterOption.MatchDateRange matchDateRange,
            final pb5 compositionScope,
            final mb6 controller,
            final MatchFilterOption option,
            rs0 composer,
            int changed) {
        // These three arrangement and alignment values are read once here and shared by every row
        // built below. The logic row and the date row use contentArrangement, while the action
        // rows use rowArrangement.
        f6a rowArrangement = ig4.h;
        j20 rowAlignment = f67.l;
        rn4 contentArrangement = ig4.f;
        li2 composerImpl = (li2) composer;
        composerImpl.c0(-314082559);
        int dirty;
        // When the caller gave no bits for matchDateRange, they are derived here. The f or h check
        // (picked by bit 8) yields 4 if it reports a change and 2 if not. For example, changed = 0
        // with f returning false gives dirty = 2.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.f(matchDateRange) : composerImpl.h(matchDateRange)) ? 4 : 2)
                    | changed;
        } else {
            dirty = changed;
        }
        // Controller bits follow the same pattern one slot up: 256 means changed and 128 means
        // unchanged, with 0x200 choosing h over f.
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composerImpl.f(controller) : composerImpl.h(controller)) ? 256 : 128;
        }
        // Option bits use the next slot: 2048 means changed and 1024 means unchanged, with 0x1000
        // choosing h over f.
        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? composerImpl.f(option) : composerImpl.h(option)) ? 2048 : 1024;
        }
        // 1154 is 2 | 128 | 1024, the mask when all three inputs are reported unchanged and bit 0
        // is clear. For example, dirty = 1154 makes the second argument false, which lets R send
        // control to U() and skip drawing. A changed range (4 instead of 2) gives 1156 and forces
        // the body to run.
        if (composerImpl.R(dirty & 1, (dirty & 0x483) != 1154)) {
            bc7 colors = (bc7) composerImpl.j(cc7.c);
            // The editing flag is rebuilt only when matchDateRange.isEditing() differs from the
            // last call. Otherwise the stored state is reused, so a flag changed elsewhere keeps
            // its value until the model's flag itself changes.
            boolean editingChanged = composerImpl.g(matchDateRange.isEditing());
            Object editingValue = composerImpl.O();
            asc empty = ps0.a;
            if (editingChanged || editingValue == empty) {
                editingValue = ig4.u(matchDateRange.isEditing());
                composerImpl.k0(editingValue);
            }
            hw6 isEditing = (ar4) editingValue;
            ((Boolean) composerImpl.j(cc7.d)).getClass();
            Context context = (Context) composerImpl.j(sg.b);
            // The start text state is seeded from getStartDate(), or from "" when it is null. It
            // is rebuilt only when that date changes, so text typed into the field survives later
            // calls until the model's start date moves.
            boolean startDateChanged = composerImpl.f(matchDateRange.getStartDate());
            Object startDateValue = composerImpl.O();
            if (startDateChanged || startDateValue == empty) {
                String startDate = matchDateRange.getStartDate();
                String startText = startDate == null ? "" : startDate;
                startDateValue = ig4.u(new ka7(startText, 0L, 6));
                composerImpl.k0(startDateValue);
            }
            ar4 startDateField = (ar4) startDateValue;
            boolean endDateChanged = composerImpl.f(matchDateRange.getEndDate());
            Object endDateValue = composerImpl.O();
            // The end field follows the same rule as the start field: null becomes "", and the
            // state is rebuilt only when getEndDate() changes.
            if (endDateChanged || endDateValue == empty) {
                String endDate = matchDateRange.getEndDate();
                if (endDate == null) {
                    endDate = "";
                }
                endDateValue = ig4.u(new ka7(endDate, 0L, 6));
                composerImpl.k0(endDateValue);
            }
            ar4 endDateField = (ar4) endDateValue;
            // The n60 requester has no input key, so it is created once on the first call (when
            // O() returns the sentinel) and then shared by both date fields' modifiers and focus
            // handlers.
            Object requesterValue = composerImpl.O();
            if (requesterValue == empty) {
                requesterValue = new n60();
                composerImpl.k0(requesterValue);
            }
            n60 viewRequester = (n60) requesterValue;
            // The CoroutineScope is created once through np1.h and reused by both focus handlers
            // built in edit mode.
            Object scopeValue = composerImpl.O();
            if (scopeValue == empty) {
                scopeValue = np1.h(composerImpl);
                composerImpl.k0(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            WeakHashMap insetsHolders = i18.v;
            // The IME visibility flag is read through cy6.t on every call. Both the u51 value and
            // the np1.d call below depend on it.
            Boolean imeVisible = (Boolean) cy6.t(composerImpl).c.d.getValue();
            boolean imeVisibleValue = imeVisible;
            fa2 focusManager = (fa2) composerImpl.j(pt0.i);
            // The u51 value is rebuilt whenever imeVisible or the focus manager changes. It is
            // then passed to np1.d together with the same imeVisible flag.
            boolean effectChanged = composerImpl.g(imeVisibleValue) | composerImpl.h(focusManager);
            Object effect = composerImpl.O();
            if (effectChanged || effect == empty) {
                effect = new u51(imeVisibleValue, focusManager, null);
                composerImpl.k0(effect);
            }
            np1.d(composerImpl, (sg2) effect, imeVisible);
            tl4 modifier = tl4.a;
            wl4 fullWidth = ir6.d(modifier, 1.0F);
            fr topArrangement = ig4.d;
            i20 columnAlignment = f67.n;
            // This opens the full-width outer column that holds either layout. Each container
            // below repeats the same sequence: e0, then k(nodeFactory) when S is set or n0
            // otherwise, then z76.z setters for policy, local map, key hash and modifier.
            ko0 columnPolicy = io0.a(topArrangement, columnAlignment, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.T);
            de5 localMap = composerImpl.l();
            wl4 columnModifier = pl2.T(composerImpl, fullWidth);
            js0.k7.getClass();
            composerImpl.e0();
            boolean inserting = composerImpl.S;
            me3 nodeFactory = js3.S;
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.n0();
            }
            fr0 setMeasurePolicy = hn0.j;
            z76.z(composerImpl, setMeasurePolicy, columnPolicy);
            fr0 setLocalMap = hn0.i;
            z76.z(composerImpl, setLocalMap, localMap);
            Integer keyHashValue = keyHash;
            fr0 setKeyHash = hn0.k_2;
            z76.z(composerImpl, setKeyHash, keyHashValue);
            ih0 applyKeyHash = hn0.l;
            z76.x(composerImpl, applyKeyHash);
            fr0 setModifier = hn0.h;
            z76.z(composerImpl, setModifier, columnModifier);
            // The branch is chosen by the stored editing state, not by matchDateRange.isEditing()
            // directly, so the two can differ between calls.
            boolean editing = (Boolean) isEditing.getValue();
            c96 rowScope = c96.a;
            if (editing) {
                composerImpl.a0(1246072629);
                // The editor column gets 16 padding and a 12-unit spacing arrangement between its
                // children.
                wl4 paddedModifier = q1a.w(modifier, 16.0F);
                mq spacingAlignment = new mq((byte) 13);
                ko0 editorPolicy = io0.a(new hr(12.0F, true, spacingAlignment), columnAlignment, composerImpl, 6);
                int editorKeyHash = Long.hashCode(composerImpl.T);
                de5 editorLocalMap = composerImpl.l();
                wl4 editorModifier = pl2.T(composerImpl, paddedModifier);
                composerImpl.e0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                z76.z(composerImpl, setMeasurePolicy, editorPolicy);
                z76.z(composerImpl, setLocalMap, editorLocalMap);
                s10.u(editorKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                z76.z(composerImpl, setModifier, editorModifier);
                // This full-width row holds the two date columns, with 20-unit spacers before,
                // between and after them.
                wl4 datesRowWidth = ir6.d(modifier, 1.0F);
                a96 datesRowPolicy = z86.a(contentArrangement, rowAlignment, composerImpl, 54);
                int datesRowKeyHash = Long.hashCode(composerImpl.T);
                de5 datesRowLocalMap = composerImpl.l();
                wl4 datesRowModifier = pl2.T(composerImpl, datesRowWidth);
                composerImpl.e0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                z76.z(composerImpl, setMeasurePolicy, datesRowPolicy);
                z76.z(composerImpl, setLocalMap, datesRowLocalMap);
                s10.u(datesRowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                z76.z(composerImpl, setModifier, datesRowModifier);
                an6.p(composerImpl, ir6.m(modifier, 20.0F));
                // Both date columns use the same weight of 1, so they share the row's remaining
                // width equally.
                wl4 minColumnWeight = rowScope.b(modifier, 1.0F, true);
                i20 centeredAlignment = f67.o;
                ko0 minColumnPolicy = io0.a(contentArrangement, centeredAlignment, composerImpl, 54);
                int minColumnKeyHash = Long.hashCode(composerImpl.T);
                de5 minColumnLocalMap = composerImpl.l();
                wl4 minColumnModifier = pl2.T(composerImpl, minColumnWeight);
                composerImpl.e0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                z76.z(composerImpl, setMeasurePolicy, minColumnPolicy);
                z76.z(composerImpl, setLocalMap, minColumnLocalMap);
                s10.u(minColumnKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                z76.z(composerImpl, setModifier, minColumnModifier);
                // This is the label above the start field, shown at size 12 in colors.q().
                j21.c(null, d69.S(R.string.min_date, composerImpl), null, 12, null, colors.q(), 0, 0, null, 0, 0, false,
                        0L, false, 0, 0, 0, null, 0.0F, composerImpl, 3072, 0, 4194261);
                an6.p(composerImpl, ir6.f(modifier, 10.0F));
                ka7 startValue = (ka7) startDateField.getValue();
                long startTextColor = colors.q();
                // The placeholder colour is colors.q() at 0.5 alpha, so the hint reads fainter
                // than typed text.
                long startPlaceholderColor = rn0.c(0.5F, colors.q());
                k20 fieldAlignment = f67.f;
                // The field modifier has a 1-unit border in colors.e() with a 4-unit corner shape.
                // s10.b then adds sizing values (9 and 150) and attaches viewRequester.
                wl4 startFieldModifier = s10.b(do9.l(modifier, 1.0F, colors.e(), v86.a(4.0F)), 9.0F, 150.0F,
                        composerImpl, viewRequester);
                // The focus handler is rebuilt when scope or viewRequester changes. In practice it
                // is built once, since both are created once above.
                boolean startFocusChanged = composerImpl.h(scope) | composerImpl.h(viewRequester);
                Object startFocusHandler = composerImpl.O();
                if (startFocusChanged || startFocusHandler == empty) {
                    startFocusHandler = new l10(scope, viewRequester, (byte) 13);
                    composerImpl.k0(startFocusHandler);
                }
                wl4 startFieldFocus = n68.x(startFieldModifier, (hg2) startFocusHandler);
                rl3 startKeyboardOptions = new rl3(9, 123);
                // The change callback keeps a reference to startDateField and is rebuilt only if
                // that state object is replaced, which happens when the model's start date
                // changes.
                boolean startFieldChanged = composerImpl.f(startDateField);
                Object onStartChange = composerImpl.O();
                if (startFieldChanged || onStartChange == empty) {
                    onStartChange = new r(startDateField, (byte) 21);
                    composerImpl.k0(onStartChange);
                }
                // The text "2020.01.01" is passed as the field's hint string, alongside the
                // placeholder colour.
                oe0.b(startValue, (hg2) onStartChange, startFieldFocus, null, startTextColor, 16, false, 1,
                        fieldAlignment, null, null, 3, null, "2020.01.01", startPlaceholderColor, 16, null, false, null,
                        3, startKeyboardOptions, null, false, 0L, false, null, 0L, null, 0.0F, false, null, null,
                        composerImpl, 113442816, 199680, 6, 0, 2145850952, 3);
                // This closes the start-date column before the next spacer and the end-date
                // column.
                composerImpl.p(true);
                an6.p(composerImpl, ir6.m(modifier, 20.0F));
                wl4 maxColumnWeight = rowScope.b(modifier, 1.0F, true);
                ko0 maxColumnPolicy = io0.a(contentArrangement, centeredAlignment, composerImpl, 54);
                int maxColumnKeyHash = Long.hashCode(composerImpl.T);
                de5 maxColumnLocalMap = composerImpl.l();
                wl4 maxColumnModifier = pl2.T(composerImpl, maxColumnWeight);
                composerImpl.e0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                z76.z(composerImpl, setMeasurePolicy, maxColumnPolicy);
                z76.z(composerImpl, setLocalMap, maxColumnLocalMap);
                s10.u(maxColumnKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                z76.z(composerImpl, setModifier, maxColumnModifier);
                j21.c(null, d69.S(R.string.max_date, composerImpl), null, 12, null, colors.q(), 0, 0, null, 0, 0, false,
                        0L, false, 0, 0, 0, null, 0.0F, composerImpl, 3072, 0, 4194261);
                an6.p(composerImpl, ir6.f(modifier, 10.0F));
                // The end field mirrors the start field. It differs only in the l10 variant (15),
                // the r variant (24) and one flag mask.
                ka7 endValue = (ka7) endDateField.getValue();
                String maxDateHint = "2020.01.01";
                long endTextColor = colors.q();
                long endPlaceholderColor = rn0.c(0.5F, colors.q());
                wl4 endFieldModifier = s10.b(do9.l(modifier, 1.0F, colors.e(), v86.a(4.0F)), 9.0F, 150.0F,
                        composerImpl, viewRequester);
                boolean endFocusChanged = composerImpl.h(scope) | composerImpl.h(viewRequester);
                Object endFocusHandler = composerImpl.O();
                if (endFocusChanged || endFocusHandler == empty) {
                    endFocusHandler = new l10(scope, viewRequester, (byte) 15);
                    composerImpl.k0(endFocusHandler);
                }
                wl4 endFieldFocus = n68.x(endFieldModifier, (hg2) endFocusHandler);
                rl3 endKeyboardOptions = new rl3(9, 123);
                boolean endFieldChanged = composerImpl.f(endDateField);
                Object onEndChange = composerImpl.O();
                if (endFieldChanged || onEndChange == empty) {
                    onEndChange = new r(endDateField, (byte) 24);
                    composerImpl.k0(onEndChange);
                }
                oe0.b(endValue, (hg2) onEndChange, endFieldFocus, null, endTextColor, 16, false, 1, fieldAlignment, null,
                        null, 3, null, maxDateHint, endPlaceholderColor, 16, null, false, null, 3, endKeyboardOptions,
                        null, false, 0L, false, null, 0L, null, 0.0F, false, null, null, composerImpl, 113442816, 196608,
                        6, 0, 2145850952, 3);
                composerImpl.p(true);
                an6.p(composerImpl, ir6.m(modifier, 20.0F));
                // This closes the date row. The next spacer call places a 0.5-high, full-width
                // line coloured colors.q() by way of bh4.m.
                composerImpl.p(true);
                an6.p(composerImpl, bh4.m(ir6.d(ir6.f(modifier, 0.5F), 1.0F), colors.q(), oy0.d));
                String selectLogicText = d69.S(R.string.select_logic, composerImpl);
                long selectLogicColor = colors.q();
                ic2 titleWeight = ic2.h;
                // The logic heading is full width, size 14, using weight ic2.h and colors.q().
                j21.c(ir6.d(modifier, 1.0F), selectLogicText, null, 14, titleWeight, selectLogicColor, 3, 0, null, 0, 0,
                        false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl, 27654, 0, 4194180);
                wl4 logicRowWidth = ir6.d(modifier, 1.0F);
                a96 logicRowPolicy = z86.a(contentArrangement, rowAlignment, composerImpl, 54);
                int logicRowKeyHash = Long.hashCode(composerImpl.T);
                de5 logicRowLocalMap = composerImpl.l();
                wl4 logicRowModifier = pl2.T(composerImpl, logicRowWidth);
                composerImpl.e0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                z76.z(composerImpl, setMeasurePolicy, logicRowPolicy);
                z76.z(composerImpl, setLocalMap, logicRowLocalMap);
                s10.u(logicRowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                z76.z(composerImpl, setModifier, logicRowModifier);
                // The AND option shows as selected only when the model's logic type is AND. The
                // check is made fresh on every call.
                boolean andSelected = matchDateRange.getLogicType() == LogicType.AND;
                String andText = d69.S(R.string.and, composerImpl);
                long andColor = colors.e();
                long andSelectedColor = colors.e();
                ic2 optionWeight = ic2.i;
                wl4 andWeight = rowScope.b(modifier, 1.0F, true);
                // A flag of 1 means a callback must be rebuilt. Each side counts as changed either
                // through its caller bits (256 for controller, 4 for range) or, when its h bit
                // (0x200 or 8) is set, through an h check. For example, dirty & 0x380 == 256 gives
                // 1 without calling h.
                int controllerBits = dirty & 0x380;
                int andControllerChanged = controllerBits != 256 && ((dirty & 0x200) == 0 || !composerImpl.h(controller))
                        ? 0 : 1;
                int rangeBits = dirty & 0xe;
                int andChanged = andControllerChanged
                        | (rangeBits != 4 && ((dirty & 8) == 0 || !composerImpl.h(matchDateRange)) ? 0 : 1);
                Object onAndClick = composerImpl.O();
                if (andChanged != 0 || onAndClick == empty) {
                    // The click callback keeps controller and matchDateRange; variant 0 belongs to
                    // AND and variant 1 to OR.
                    onAndClick = new q51(controller, matchDateRange, (byte) 0);
                    composerImpl.k0(onAndClick);
                }
                zg8.a(andSelected, andText, andWeight, (hg2) onAndClick, andColor, andSelectedColor, 16, optionWeight,
                        24.0F, 0L, contentArrangement, false, composerImpl, 907542528, 48, 5248);
                // The OR option repeats the AND option's change test, comparing against
                // LogicType.OR and using the logic_type_or string.
                boolean orSelected = matchDateRange.getLogicType() == LogicType.OR;
                String orText = d69.S(R.string.logic_type_or, composerImpl);
                long orColor = colors.e();
                long orSelectedColor = colors.e();
                wl4 orWeight = rowScope.b(modifier, 1.0F, true);
                int orControllerChanged = controllerBits != 256 && ((dirty & 0x200) == 0 || !composerImpl.h(controller))
                        ? 0 : 1;
                int orChanged = (rangeBits != 4 && ((dirty & 8) == 0 || !composerImpl.h(matchDateRange)) ? 0 : 1)
                        | orControllerChanged;
                Object onOrClick = composerImpl.O();
                if (orChanged != 0 || onOrClick == empty) {
                    onOrClick = new q51(controller, matchDateRange, (byte) 1);
                    composerImpl.k0(onOrClick);
                }
                zg8.a(orSelected, orText, orWeight, (hg2) onOrClick, orColor, orSelectedColor, 16, optionWeight, 24.0F,
                        0L, contentArrangement, false, composerImpl, 907542528, 48, 5248);
                composerImpl.p(true);
                wl4 actionsRowWidth = ir6.d(modifier, 1.0F);
                // The action row uses rowArrangement rather than the arrangement used by the date
                // and logic rows.
                a96 actionsRowPolicy = z86.a(rowArrangement, rowAlignment, composerImpl, 54);
                int actionsRowKeyHash = Long.hashCode(composerImpl.T);
                de5 actionsRowLocalMap = composerImpl.l();
                wl4 actionsRowModifier = pl2.T(composerImpl, actionsRowWidth);
                composerImpl.e0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                z76.z(composerImpl, setMeasurePolicy, actionsRowPolicy);
                z76.z(composerImpl, setLocalMap, actionsRowLocalMap);
                s10.u(actionsRowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                z76.z(composerImpl, setModifier, actionsRowModifier);
                String deleteText = d69.S(R.string.delete, composerImpl);
                long deleteTextColor = colors.q();
                long deleteBackground = colors.s();
                // The delete button has the trash icon and colors.s() background, and its size is
                // set by ir6.p. Its callback n51 variant 1 keeps controller and matchDateRange.
                wl4 deleteSize = ir6.p(modifier, null, 3);
                Integer deleteIcon = R.drawable.trash_filter_icon;
                int deleteControllerChanged = controllerBits != 256
                        && ((dirty & 0x200) == 0 || !composerImpl.h(controller)) ? 0 : 1;
                int deleteChanged = (rangeBits != 4 && ((dirty & 8) == 0 || !composerImpl.h(matchDateRange)) ? 0 : 1)
                        | deleteControllerChanged;
                Object onDelete = composerImpl.O();
                if (deleteChanged != 0 || onDelete == empty) {
                    onDelete = new n51(controller, matchDateRange, (byte) 1);
                    composerImpl.k0(onDelete);
                }
                jbb.j(deleteSize, deleteText, deleteIcon, true, 23.0F, deleteTextColor, false, false, deleteBackground,
                        null, 13, null, 0.0F, 5.0F, 4.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0, 0.0F, 0L, 0.0F,
                        (eg2) onDelete, composerImpl, 1600518, 224646, 0, 67046016);
                // s10.g receives the 10-unit spacing along with the save string id, and it returns
                // the save label.
                String saveText = s10.g(modifier, 10.0F, composerImpl, R.string.save, composerImpl);
                long saveTextColor = colors.q();
                long saveBackground = colors.s();
                wl4 saveWeight = rowScope.b(modifier, 1.0F, true);
                // The save callback keeps context, controller, the range and both field states. It
                // is rebuilt when any of these changes, so it always holds the current state
                // objects for the text typed in the fields.
                boolean fieldsChanged = composerImpl.f(startDateField) | composerImpl.f(endDateField)
                        | composerImpl.h(context);
                boolean saveChanged = (controllerBits == 256 || (dirty & 0x200) != 0 && composerImpl.h(controller))
                        | fieldsChanged | (rangeBits == 4 || (dirty & 8) != 0 && composerImpl.h(matchDateRange));
                Object onSave = composerImpl.O();
                if (saveChanged || onSave == empty) {
                    onSave = new dj(context, controller, matchDateRange, startDateField, endDateField, (byte) 7);
                    composerImpl.k0(onSave);
                }
                jbb.j(saveWeight, saveText, null, false, 0.0F, saveTextColor, false, false, saveBackground, null, 0, null,
                        0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0, 0.0F, 0L, 0.0F, (eg2) onSave,
                        composerImpl, 1572864, 196608, 0, 67075740);
                // oz0.t is called with three flags once the action row is finished, ending the
                // editor layout.
                oz0.t(composerImpl, true, true, false);
            } else {
                // The summary row is full width with 10 padding from o68.D.
                composerImpl.a0(1257099329);
                wl4 summaryRowWidth = ir6.d(o68.D(modifier, 10.0F, composerImpl, 54), 1.0F);
                a96 summaryRowPolicy = z86.a(rowArrangement, rowAlignment, composerImpl, 54);
                int summaryRowKeyHash = Long.hashCode(composerImpl.T);
                de5 summaryRowLocalMap = composerImpl.l();
                wl4 summaryRowModifier = pl2.T(composerImpl, summaryRowWidth);
                composerImpl.e0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                z76.z(composerImpl, setMeasurePolicy, summaryRowPolicy);
                z76.z(composerImpl, setLocalMap, summaryRowLocalMap);
                s10.u(summaryRowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                z76.z(composerImpl, setModifier, summaryRowModifier);
                // The summary column takes weight 2 and the action column below takes weight 1.
                wl4 summaryWeight = rowScope.b(modifier, 2.0F, true);
                ko0 summaryColumnPolicy = io0.a(contentArrangement, columnAlignment, composerImpl, 54);
                int summaryColumnKeyHash = Long.hashCode(composerImpl.T);
                de5 summaryColumnLocalMap = composerImpl.l();
                wl4 summaryColumnModifier = pl2.T(composerImpl, summaryWeight);
                composerImpl.e0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                z76.z(composerImpl, setMeasurePolicy, summaryColumnPolicy);
                z76.z(composerImpl, setLocalMap, summaryColumnLocalMap);
                s10.u(summaryColumnKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                z76.z(composerImpl, setModifier, summaryColumnModifier);
                // hj4.k joins the start date, " - " and the end date into the displayed range
                // text.
                String dateText = hj4.k(matchDateRange.getStartDate(), " - ", matchDateRange.getEndDate());
                long dateColor = colors.q();
                j21.c(null, dateText, null, 14, ic2.k, dateColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null,
                        0.0F, composerImpl, 27648, 0, 4194245);
                composerImpl.r();
                // The logic label appears only when i83.e reports false for option and
                // matchDateRange. Otherwise that group is opened and closed empty.
                if (!i83.e(option, matchDateRange)) {
                    composerImpl.a0(-1848192081);
                    ko0 logicPolicy = io0.a(topArrangement, columnAlignment, composerImpl, 0);
                    int logicKeyHash = Long.hashCode(dg0.m(composerImpl));
                    de5 logicLocalMap = composerImpl.l();
                    wl4 logicModifier = pl2.T(composerImpl, modifier);
                    composerImpl.e0();
                    if (composerImpl.C()) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.n0();
                    }
                    z76.z(composerImpl, setMeasurePolicy, logicPolicy);
                    z76.z(composerImpl, setLocalMap, logicLocalMap);
                    s10.u(logicKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                    z76.z(composerImpl, setModifier, logicModifier);
                    // The label shows the AND string for LogicType.AND and the logic_type_or
                    // string for any other logic type, at size 20.
                    String logicText = matchDateRange.getLogicType() == LogicType.AND
                            ? s10.f(composerImpl, 1868246067, R.string.and, composerImpl)
                            : s10.f(composerImpl, 1868247320, R.string.logic_type_or, composerImpl);
                    long logicColor = colors.q();
                    j21.c(null, logicText, null, 20, ic2.g, logicColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0,
                            null, 0.0F, composerImpl, 27648, 0, 4194245);
                    composerImpl.r();
                    composerImpl.s();
                } else {
                    composerImpl.a0(-1847746177);
                    composerImpl.s();
                }
                // The action column is built with b96.a weight 1, ig4.c and f67.k, and it holds
                // the edit and close icons.
                wl4 actionsWeight = b96.a(rowScope, modifier, 1.0F);
                a96 actionsPolicy = z86.a(ig4.c, f67.k, composerImpl, 6);
                int actionsKeyHash = Long.hashCode(dg0.m(composerImpl));
                de5 actionsLocalMap = composerImpl.y();
                wl4 actionsModifier = pl2.T(composerImpl, actionsWeight);
                composerImpl.e0();
                if (composerImpl.C()) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                z76.z(composerImpl, setMeasurePolicy, actionsPolicy);
                z76.z(composerImpl, setLocalMap, actionsLocalMap);
                s10.u(actionsKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                z76.z(composerImpl, setModifier, actionsModifier);
                ea5 editIcon = oy0.C(R.drawable.edit, 0, composerImpl);
                String editText = d69.S(R.string.edit, composerImpl);
                long editTint = colors.q();
                wl4 editSize = oz0.d(10.0F, modifier, 30.0F, composerImpl, 48);
                // Each icon keeps its own interaction source, created once through d69.c() and
                // then reused.
                Object editSourceValue = composerImpl.O();
                if (editSourceValue == empty) {
                    editSourceValue = d69.c();
                    composerImpl.k0(editSourceValue);
                }
                up4 editInteractions = (up4) editSourceValue;
                l76 editIndication = j76.a(colors.b(), 2, true);
                // The edit callback is rebuilt on the same controller and range tests used
                // elsewhere, plus an unconditional h(matchDateRange) check.
                int controllerBits = dirty & 0x380;
                boolean editControllerChanged = controllerBits == 256
                        || (dirty & 0x200) != 0 && composerImpl.h(controller);
                int rangeBits = dirty & 0xe;
                boolean editChanged = (rangeBits == 4 || (dirty & 8) != 0 && composerImpl.h(matchDateRange))
                        | editControllerChanged | composerImpl.h(matchDateRange);
                Object onEdit = composerImpl.O();
                if (editChanged || onEdit == empty) {
                    // nx is given matchDateRange twice, along with controller and variant 5.
                    onEdit = new nx(controller, matchDateRange, matchDateRange, (byte) 5);
                    composerImpl.k0(onEdit);
                }
                vy2.b(editIcon, editText,
                        o68.D(cy6.l(editSize, editInteractions, editIndication, false, null, (eg2) onEdit, 28), 2.0F,
                                composerImpl, 48),
                        editTint, composerImpl, 8, 0);
                // The close icon is labelled with the delete string. Its callback is n51 variant
                // 0, while the editor's delete button uses variant 1.
                ea5 closeIcon = oy0.C(R.drawable.close, 0, composerImpl);
                String deleteText = d69.S(R.string.delete, composerImpl);
                long closeTint = colors.q();
                wl4 closeSize = oz0.d(10.0F, modifier, 30.0F, composerImpl, 48);
                Object closeSourceValue = composerImpl.O();
                if (closeSourceValue == empty) {
                    closeSourceValue = d69.c();
                    composerImpl.k0(closeSourceValue);
                }
                up4 closeInteractions = (up4) closeSourceValue;
                l76 closeIndication = j76.a(colors.b(), 2, true);
                int closeChanged = (controllerBits != 256 && ((dirty & 0x200) == 0 || !composerImpl.h(controller)) ? 0 : 1)
                        | (rangeBits != 4 && ((dirty & 8) == 0 || !composerImpl.h(matchDateRange)) ? 0 : 1);
                Object onClose = composerImpl.O();
                if (closeChanged != 0 || onClose == empty) {
                    onClose = new n51(controller, matchDateRange, (byte) 0);
                    composerImpl.k0(onClose);
                }
                vy2.b(closeIcon, deleteText,
                        o68.D(cy6.l(closeSize, closeInteractions, closeIndication, false, null, (eg2) onClose, 28), 2.0F,
                                composerImpl, 48),
                        closeTint, composerImpl, 8, 0);
                // s10.x ends the summary branch's containers.
                s10.x(composerImpl);
            }
            composerImpl.r();
        } else {
            // This is reached only when R reported that nothing needs drawing.
            composerImpl.U();
        }
        // When t() returns a scope, a callback is registered with the same four arguments and the
        // caller's original changed mask, not the derived dirty mask.
        dw5 restartScope = composerImpl.t();
        if (restartScope != null) {
            restartScope.e(new o(matchDateRange, compositionScope, controller, option, changed, (byte) 8));
        }
    }
}
