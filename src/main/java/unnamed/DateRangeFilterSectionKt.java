/*
 * Draws one date-range filter entry that switches between an editing form and a read-only summary,
 * using an editing flag held locally and seeded from dateRange.isEditing(). Change bits for
 * dateRange, viewModel and filter are folded into dirty. That value decides whether the body runs
 * at all and which cached click handlers are rebuilt. The start and end text live in remembered
 * holders seeded from the model, and the save action receives both of them together with context,
 * viewModel and dateRange. A second remembered flag controls whether PresetPicker is drawn. After
 * the body, a restart block that captures every argument and the original i is registered when a
 * scope is returned.
 */
package unnamed;

import android.content.Context;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption;

import java.util.WeakHashMap;

import kotlinx.coroutines.CoroutineScope;

public abstract class DateRangeFilterSectionKt {
    /**
     * targetScope gets no change check and no bits in dirty; it is only forwarded to the restart
     * block at the end. i and dirty use two bits per tracked parameter: dateRange in mask 6,
     * viewModel in mask 384 and filter in mask 3072. A set bit just above each slot (8, 512, 4096)
     * selects h instead of f for that parameter's check.
     */
    public static final void DateRangeFilterSection(
         MatchFilterOption.MatchDateRange dateRange,
         MutableStateFlow2 targetScope,
         MatchAnalysisViewModel viewModel,
         MatchFilterOption filter,
         rs0 composer,
        int i) {
        f6a componentKey = ig4.h;
        j20 vertical = f67.l;
        rn4 horizontal2 = ig4.f;
        li2 composerImpl = (li2) composer;
        composerImpl.c0(2038604440);
        int dirty;
        // If the caller left the dateRange slot empty, the check fills it with 4 when it reports
        // true and 2 when it reports false; otherwise the caller's bits are kept as they are.
        if ((i & 6) == 0) {
            dirty = (((i & 8) == 0 ? composerImpl.f(dateRange) : composerImpl.h(dateRange)) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 384) == 0) {
            // viewModel uses the same scheme shifted up: 256 when the check is true, 128 when it
            // is false.
            dirty |= ((i & 512) == 0 ? composerImpl.f(viewModel) : composerImpl.h(viewModel)) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            // filter likewise records 2048 or 1024. Its only use in the body is the i83.e test in
            // the summary branch.
            dirty |= ((i & 4096) == 0 ? composerImpl.f(filter) : composerImpl.h(filter)) ? 2048 : 1024;
        }
        // 1155 masks bit 0 plus the "false" bit of each tracked slot (2, 128, 1024), so the second
        // argument is false only when all three checks came back false and bit 0 is clear. For
        // example, with i = 0 and all three checks false, dirty = 2|128|1024 = 1154, and 1154 &
        // 1155 = 1154 gives false. If dateRange alone reports true, dirty = 4|128|1024, the masked
        // value is 1152, and the argument becomes true.
        if (composerImpl.R(dirty & 1, (dirty & 1155) != 1154)) {
            ShowDialogAction colors = (ShowDialogAction) composerImpl.j(CompositionLocals.colorScheme);
            boolean g = composerImpl.g(dateRange.isEditing());
            // Each O / k0 pair below follows one rule: the stored value is replaced only when its
            // tracked check is true or the slot read back is the ps0.a marker. In every other case
            // the object from the earlier pass is reused as it is.
            Object editingValue = composerImpl.O();
            asc composeValue = ps0.a;
            // The holder is rebuilt from isEditing() whenever the check on that boolean is true. A
            // toggle made through the local flag therefore lasts only until the model's value
            // moves.
            if (g || editingValue == composeValue) {
                editingValue = ig4.u(Boolean.valueOf(dateRange.isEditing()));
                composerImpl.k0(editingValue);
            }
            hw6 mutableFlag = (ar4) editingValue;
            composerImpl.j(CompositionLocals.booleanFlag);
            Context context = (Context) composerImpl.j(sg.b);
            boolean f = composerImpl.f(dateRange.getStartDate());
            Object startValue = composerImpl.O();
            if (f || startValue == composeValue) {
                String startDate = dateRange.getStartDate();
                // A null start date becomes an empty string, so the ka7 holder is never built from
                // null. The end date is handled the same way just below.
                if (startDate == null) {
                    startDate = "";
                }
                startValue = ig4.u(new ka7(startDate, 0L, 6));
                composerImpl.k0(startValue);
            }
            ar4 mutableFlag2 = (ar4) startValue;
            boolean f2 = composerImpl.f(dateRange.getEndDate());
            Object endValue = composerImpl.O();
            if (f2 || endValue == composeValue) {
                String endDate = dateRange.getEndDate();
                endValue = ig4.u(new ka7(endDate == null ? "" : endDate, 0L, 6));
                composerImpl.k0(endValue);
            }
            // mutableFlag2 holds the start text and mutableFlag3 holds the end text. Each is keyed
            // only on its own model date.
            ar4 mutableFlag3 = (ar4) endValue;
            Object pickerValue = composerImpl.O();
            // The picker flag has no key, so it starts false and keeps any value written to it for
            // as long as the slot survives.
            if (pickerValue == composeValue) {
                pickerValue = ig4.u(Boolean.FALSE);
                composerImpl.k0(pickerValue);
            }
            ar4 mutableFlag4 = (ar4) pickerValue;
            Object dispatcherValue = composerImpl.O();
            if (dispatcherValue == composeValue) {
                // The dispatcher and the coroutine scope are created once each and then reused.
                // Both text fields pass this same eventDispatcher to withRequester and to their
                // ScoreFieldClick handlers.
                dispatcherValue = an6.f();
                composerImpl.k0(dispatcherValue);
            }
            n60 eventDispatcher = (n60) dispatcherValue;
            Object scopeValue = composerImpl.O();
            if (scopeValue == composeValue) {
                scopeValue = np1.h(composerImpl);
                composerImpl.k0(scopeValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
            WeakHashMap cache = i18.v;
            // bool is passed as the third argument of np1.d, and its unboxed copy feeds the
            // rebuild check for StateChangeEffect.
            Boolean bool = (Boolean) cy6.t(composerImpl).c.d.getValue();
            boolean booleanValue = bool;
            fa2 releaseState = (fa2) composerImpl.j(pt0.i);
            // The preset picker is only shown while its flag is set
            if ((Boolean) mutableFlag4.getValue()) {
                composerImpl.a0(1228357285);
                // The first two argument slots of PresetPicker take bits copied from dirty. (dirty
                // >> 6) & 14 moves viewModel's 256 to 4, and (dirty << 3) & 112 moves dateRange's
                // 4 to 32, and 392 is then ORed in as a fixed part.
                PresetPickerKt.PresetPicker(viewModel, dateRange, mutableFlag4, composerImpl, 392 | ((dirty >> 6) & 14) | (MatchFilterOption.MatchDateRange.$stable << 3) | ((dirty << 3) & 112));
                composerImpl.s();
            } else {
                // The else branch still calls a0 with its own constant and then s, so both
                // branches make the same shape of calls even when nothing is drawn.
                composerImpl.a0(1228515850);
                composerImpl.s();
            }
            boolean g2 = composerImpl.g(booleanValue) | composerImpl.h(releaseState);
            Object effectValue = composerImpl.O();
            if (g2 || effectValue == composeValue) {
                // The effect is rebuilt when either booleanValue or releaseState reports a change,
                // and np1.d receives whichever instance is current.
                effectValue = new StateChangeEffect(booleanValue, releaseState, null);
                composerImpl.k0(effectValue);
            }
            np1.d(composerImpl, (sg2) effectValue, bool);
            tl4 companion2 = tl4.a;
            wl4 fillWidth = ir6.e(companion2);
            fr vertical2 = ig4.d;
            i20 horizontal3 = f67.n;
            // This is the container sequence that repeats for every box below: build the policy,
            // take the hash and the local map, then e0. Next comes k(nodeFactory) when C() is
            // true, otherwise n0. Last, z76.z writes the policy, the local map, the key hash and
            // the modifier, with z76.x running nodeInitializer. In the nested containers,
            // ComposeTextHelper.updateKeyHash stands in for the hash and initializer steps.
            ko0 measurePolicy = io0.a(vertical2, horizontal3, composerImpl, 0);
            int keyHash = Long.hashCode(dg0.m(composerImpl));
            de5 localMap = composerImpl.y();
            wl4 modifier = pl2.T(composerImpl, fillWidth);
            composerImpl.e0();
            boolean inserting = composerImpl.C();
            me3 nodeFactory = js3.S;
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.n0();
            }
            fr0 function2 = hn0.j;
            z76.z(composerImpl, function2, measurePolicy);
            fr0 function22 = hn0.i;
            z76.z(composerImpl, function22, localMap);
            Integer keyHashValue = keyHash;
            fr0 tagFunctionB = hn0.k_2;
            z76.z(composerImpl, tagFunctionB, keyHashValue);
            ih0 nodeInitializer = hn0.l;
            z76.x(composerImpl, nodeInitializer);
            fr0 modifierKey = hn0.h;
            z76.z(composerImpl, modifierKey, modifier);
            // The branch choice reads the local mutableFlag, not dateRange.isEditing(), so it
            // follows whatever value that holder has at this moment.
            boolean isEditing = (Boolean) mutableFlag.getValue();
            c96 arrangementSpacing = c96.a;
            if (isEditing) {
                // Editing form: date inputs, preset, logic type and actions
                composerImpl.a0(98173796);
                wl4 modifier2 = q1a.w(companion2, 16.0f);
                mq spacingAlignment = new mq((byte) 13);
                // The editing form's column gets a 12.0f argument in hr and a 16.0f padding call
                // on its modifier.
                ko0 formPolicy = io0.a(new hr(12.0f, true, spacingAlignment), horizontal3, composerImpl, 6);
                int formHash = Long.hashCode(dg0.m(composerImpl));
                de5 formLocalMap = composerImpl.y();
                wl4 modifier3 = pl2.T(composerImpl, modifier2);
                composerImpl.e0();
                if (composerImpl.C()) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                z76.z(composerImpl, function2, formPolicy);
                z76.z(composerImpl, function22, formLocalMap);
                ComposeTextHelper.updateKeyHash(formHash, composerImpl, tagFunctionB, composerImpl, nodeInitializer);
                z76.z(composerImpl, modifierKey, modifier3);
                wl4 modifier4 = ir6.e(companion2);
                a96 rowLayoutPolicy = z86.a(horizontal2, vertical, composerImpl, 54);
                int datesHash = Long.hashCode(dg0.m(composerImpl));
                de5 datesLocalMap = composerImpl.y();
                wl4 modifier5 = pl2.T(composerImpl, modifier4);
                composerImpl.e0();
                if (composerImpl.C()) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                z76.z(composerImpl, function2, rowLayoutPolicy);
                z76.z(composerImpl, function22, datesLocalMap);
                ComposeTextHelper.updateKeyHash(datesHash, composerImpl, tagFunctionB, composerImpl, nodeInitializer);
                z76.z(composerImpl, modifierKey, modifier5);
                // Fixed 20.0f spacers sit before the min column, between the two columns and after
                // the max column, so the row contains spacer, min, spacer, max, spacer.
                an6.p(composerImpl, ir6.m(companion2, 20.0f));
                wl4 modifier6 = b96.a(arrangementSpacing, companion2, 1.0f);
                i20 horizontal4 = f67.o;
                ko0 minColumnPolicy = io0.a(horizontal2, horizontal4, composerImpl, 54);
                int minHash = Long.hashCode(dg0.m(composerImpl));
                de5 minLocalMap = composerImpl.y();
                wl4 modifier7 = pl2.T(composerImpl, modifier6);
                composerImpl.e0();
                if (composerImpl.C()) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                z76.z(composerImpl, function2, minColumnPolicy);
                z76.z(composerImpl, function22, minLocalMap);
                ComposeTextHelper.updateKeyHash(minHash, composerImpl, tagFunctionB, composerImpl, nodeInitializer);
                z76.z(composerImpl, modifierKey, modifier7);
                FocusTraversal.Text(null, d69.S(R.string.min_date, composerImpl), null, 12, null, colors.textColor(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 3072, 0, 4194261);
                an6.p(composerImpl, ir6.f(companion2, 10.0f));
                // The text field shows mutableFlag2's current value rather than
                // dateRange.getStartDate(), so edits stay visible until the holder is rebuilt.
                ka7 nameState = (ka7) mutableFlag2.getValue();
                long q = colors.textColor();
                long hintColor = rn0.c(0.5f, colors.textColor());
                k20 textAlign = f67.f;
                wl4 modifier8 = do9.l(companion2, 1.0f, colors.accentColor(), v86.a(4.0f));
                // withRequester receives eventDispatcher along with the 9.0f and 150.0f values,
                // and the same pair of values is used for the max field.
                wl4 modifier9 = ComposeTextHelper.withRequester(modifier8, 9.0f, 150.0f, composerImpl, eventDispatcher);
                boolean h = composerImpl.h(coroutineScope) | composerImpl.h(eventDispatcher);
                Object minFocusValue = composerImpl.O();
                if (h || minFocusValue == composeValue) {
                    // The two focus handlers differ only in their byte tag: 12 here and 16 for the
                    // max field. Each one is rebuilt when coroutineScope or eventDispatcher
                    // reports a change.
                    minFocusValue = new ScoreFieldClick(coroutineScope, eventDispatcher, (byte) 12);
                    composerImpl.k0(minFocusValue);
                }
                wl4 modifier10 = n68.x(modifier9, (hg2) minFocusValue);
                rl3 textFieldStyle = new rl3(9, 123);
                boolean f3 = composerImpl.f(mutableFlag2);
                Object minInputValue = composerImpl.O();
                if (f3 || minInputValue == composeValue) {
                    // The input handler is tied to the holder instance and rebuilt when
                    // mutableFlag2 reports a change. The max field uses the same class with tag 25
                    // and mutableFlag3.
                    minInputValue = new ValueInputHandler(mutableFlag2, (byte) 22);
                    composerImpl.k0(minInputValue);
                }
                // Apart from its state, its handlers and its literal hint string, the max field's
                // TextInput call below takes the same arguments as this one.
                OperationSupport.TextInput(nameState, (hg2) minInputValue, modifier10, null, q, 16, false, 1, textAlign, null, null, 3, null, "2020-01-01", hintColor, 16, null, false, null, 3, textFieldStyle, null, false, 0L, false, null, 0L, null, 0.0f, false, null, null, composerImpl, 113442816, 199680, 6, 0, 2145850952, 3);
                // This r closes the min column. The r that follows the last spacer closes the row
                // of dates.
                composerImpl.r();
                an6.p(composerImpl, ir6.m(companion2, 20.0f));
                wl4 modifier11 = b96.a(arrangementSpacing, companion2, 1.0f);
                ko0 maxColumnPolicy = io0.a(horizontal2, horizontal4, composerImpl, 54);
                int maxHash = Long.hashCode(dg0.m(composerImpl));
                de5 maxLocalMap = composerImpl.y();
                wl4 modifier12 = pl2.T(composerImpl, modifier11);
                composerImpl.e0();
                if (composerImpl.C()) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                z76.z(composerImpl, function2, maxColumnPolicy);
                z76.z(composerImpl, function22, maxLocalMap);
                ComposeTextHelper.updateKeyHash(maxHash, composerImpl, tagFunctionB, composerImpl, nodeInitializer);
                z76.z(composerImpl, modifierKey, modifier12);
                FocusTraversal.Text(null, d69.S(R.string.max_date, composerImpl), null, 12, null, colors.textColor(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 3072, 0, 4194261);
                an6.p(composerImpl, ir6.f(companion2, 10.0f));
                ka7 nameState2 = (ka7) mutableFlag3.getValue();
                long q2 = colors.textColor();
                long hintColor2 = rn0.c(0.5f, colors.textColor());
                wl4 modifier13 = do9.l(companion2, 1.0f, colors.accentColor(), v86.a(4.0f));
                wl4 modifier14 = ComposeTextHelper.withRequester(modifier13, 9.0f, 150.0f, composerImpl, eventDispatcher);
                boolean h2 = composerImpl.h(coroutineScope) | composerImpl.h(eventDispatcher);
                Object maxFocusValue = composerImpl.O();
                if (h2 || maxFocusValue == composeValue) {
                    maxFocusValue = new ScoreFieldClick(coroutineScope, eventDispatcher, (byte) 16);
                    composerImpl.k0(maxFocusValue);
                }
                wl4 modifier15 = n68.x(modifier14, (hg2) maxFocusValue);
                rl3 textFieldStyle2 = new rl3(9, 123);
                boolean f4 = composerImpl.f(mutableFlag3);
                Object maxInputValue = composerImpl.O();
                if (f4 || maxInputValue == composeValue) {
                    maxInputValue = new ValueInputHandler(mutableFlag3, (byte) 25);
                    composerImpl.k0(maxInputValue);
                }
                OperationSupport.TextInput(nameState2, (hg2) maxInputValue, modifier15, null, q2, 16, false, 1, textAlign, null, null, 3, null, "2024-01-01", hintColor2, 16, null, false, null, 3, textFieldStyle2, null, false, 0L, false, null, 0L, null, 0.0f, false, null, null, composerImpl, 113442816, 199680, 6, 0, 2145850952, 3);
                composerImpl.r();
                an6.p(composerImpl, ir6.m(companion2, 20.0f));
                composerImpl.r();
                String preset = dateRange.getPreset();
                if (preset == null) {
                    // With no preset, the button shows the localized select_preset_date_range
                    // text. The other branch opens and closes an empty group so both paths stay
                    // balanced.
                    preset = ComposeTextHelper.groupedString(composerImpl, -1620817195, R.string.select_preset_date_range, composerImpl);
                } else {
                    composerImpl.a0(-1620817722);
                    composerImpl.s();
                }
                long presetTextColor = colors.textColor();
                long presetHintColor = rn0.c(0.5f, colors.secondaryColor());
                wl4 modifier16 = ir6.e(companion2);
                Object presetClickValue = composerImpl.O();
                if (presetClickValue == composeValue) {
                    // The handler is cached with no key because mutableFlag4 is its only input. It
                    // is the same holder whose value decides whether PresetPicker is drawn at the
                    // top.
                    presetClickValue = new FlagAction(mutableFlag4, (byte) 26);
                    composerImpl.k0(presetClickValue);
                }
                ActionButton.Button(modifier16, preset, null, false, 0.0f, presetTextColor, true, false, presetHintColor, null, 16, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, 0L, false, 0.0f, false, 0, 0.0f, 0L, 0.0f, (eg2) presetClickValue, composerImpl, 1572870, 6, 1572864, 67107484);
                an6.p(composerImpl, bh4.n(ir6.e(ir6.f(companion2, 0.5f)), colors.textColor()));
                String selectLogic = d69.S(R.string.select_logic, composerImpl);
                long q3 = colors.textColor();
                ic2 fontWeightHolder = ic2.h;
                FocusTraversal.Text(ir6.e(companion2), selectLogic, null, 14, fontWeightHolder, q3, 3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 27654, 0, 4194180);
                wl4 modifier17 = ir6.e(companion2);
                a96 rowLayoutPolicy2 = z86.a(horizontal2, vertical, composerImpl, 54);
                int logicHash = Long.hashCode(dg0.m(composerImpl));
                de5 logicLocalMap = composerImpl.y();
                wl4 modifier18 = pl2.T(composerImpl, modifier17);
                composerImpl.e0();
                if (composerImpl.C()) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                z76.z(composerImpl, function2, rowLayoutPolicy2);
                z76.z(composerImpl, function22, logicLocalMap);
                ComposeTextHelper.updateKeyHash(logicHash, composerImpl, tagFunctionB, composerImpl, nodeInitializer);
                z76.z(composerImpl, modifierKey, modifier18);
                // Exactly one option can be marked as selected, because isAnd and isOr compare the
                // same getLogicType() value against two different constants. If the logic type is
                // null, neither option is marked.
                boolean isAnd = dateRange.getLogicType() == LogicType.AND;
                String andText = d69.S(R.string.and, composerImpl);
                long andColor = colors.accentColor();
                long andColor2 = colors.accentColor();
                ic2 fontWeightHolder2 = ic2.i;
                wl4 modifier19 = b96.a(arrangementSpacing, companion2, 1.0f);
                int viewModelBits = dirty & 896;
                // A value is rebuilt when dirty already says viewModel changed (256 within mask
                // 896), or when bit 512 is set and h reports true. For example, with dirty & 896
                // equal to 128 and bit 512 clear, the result is 0 and the cached handler is kept.
                int viewModelChanged = viewModelBits != 256 && ((dirty & 512) == 0 || !composerImpl.h(viewModel)) ? 0 : 1;
                int rangeBits = dirty & 14;
                int andChanged = viewModelChanged | (rangeBits != 4 && ((dirty & 8) == 0 || !composerImpl.h(dateRange)) ? 0 : 1);
                Object andClickValue = composerImpl.O();
                if (andChanged != 0 || andClickValue == composeValue) {
                    // AND uses LogicTypeClick tag 0 and OR uses tag 1. Both capture viewModel and
                    // dateRange, so each is rebuilt when either of those is marked as changed.
                    andClickValue = new LogicTypeClick(viewModel, dateRange, (byte) 0);
                    composerImpl.k0(andClickValue);
                }
                SelectableOptionKt.SelectableOption(isAnd, andText, modifier19, (hg2) andClickValue, andColor, andColor2, 16, fontWeightHolder2, 24.0f, 0L, horizontal2, false, composerImpl, 907542528, 48, 5248);
                boolean isOr = dateRange.getLogicType() == LogicType.OR;
                String orText = d69.S(R.string.logic_type_or, composerImpl);
                long orColor = colors.accentColor();
                long orColor2 = colors.accentColor();
                wl4 modifier20 = b96.a(arrangementSpacing, companion2, 1.0f);
                int viewModelChanged2 = viewModelBits != 256 && ((dirty & 512) == 0 || !composerImpl.h(viewModel)) ? 0 : 1;
                int orChanged = (rangeBits != 4 && ((dirty & 8) == 0 || !composerImpl.h(dateRange)) ? 0 : 1) | viewModelChanged2;
                Object orClickValue = composerImpl.O();
                if (orChanged != 0 || orClickValue == composeValue) {
                    orClickValue = new LogicTypeClick(viewModel, dateRange, (byte) 1);
                    composerImpl.k0(orClickValue);
                }
                SelectableOptionKt.SelectableOption(isOr, orText, modifier20, (hg2) orClickValue, orColor, orColor2, 16, fontWeightHolder2, 24.0f, 0L, horizontal2, false, composerImpl, 907542528, 48, 5248);
                composerImpl.r();
                wl4 modifier21 = ir6.e(companion2);
                a96 rowLayoutPolicy3 = z86.a(componentKey, vertical, composerImpl, 54);
                int actionsHash = Long.hashCode(dg0.m(composerImpl));
                de5 actionsLocalMap = composerImpl.y();
                wl4 modifier22 = pl2.T(composerImpl, modifier21);
                composerImpl.e0();
                if (composerImpl.C()) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                z76.z(composerImpl, function2, rowLayoutPolicy3);
                z76.z(composerImpl, function22, actionsLocalMap);
                ComposeTextHelper.updateKeyHash(actionsHash, composerImpl, tagFunctionB, composerImpl, nodeInitializer);
                z76.z(composerImpl, modifierKey, modifier22);
                String deleteText = d69.S(R.string.delete, composerImpl);
                long deleteTextColor = colors.textColor();
                long deleteButtonColor = colors.buttonColor();
                wl4 modifier23 = ir6.p(companion2, null, 3);
                Integer trashIcon = R.drawable.trash_filter_icon;
                // The delete check repeats the same viewModel and dateRange test as the logic
                // options. It is written out again at each call site instead of being reused.
                int deleteChanged = (viewModelBits != 256 && ((dirty & 512) == 0 || !composerImpl.h(viewModel)) ? 0 : 1)
                        | (rangeBits != 4 && ((dirty & 8) == 0 || !composerImpl.h(dateRange)) ? 0 : 1);
                Object deleteClickValue = composerImpl.O();
                if (deleteChanged != 0 || deleteClickValue == composeValue) {
                    // DateRangeAction is shared by three buttons, told apart by tag: 2 for delete
                    // in this form, 0 for edit and 1 for the close icon in the summary.
                    deleteClickValue = new DateRangeAction(viewModel, dateRange, (byte) 2);
                    composerImpl.k0(deleteClickValue);
                }
                ActionButton.Button(modifier23, deleteText, trashIcon, true, 23.0f, deleteTextColor, false, false, deleteButtonColor, null, 13, null, 0.0f, 5.0f, 4.0f, 0.0f, 0.0f, false, 0L, false, 0.0f, false, 0, 0.0f, 0L, 0.0f, (eg2) deleteClickValue, composerImpl, 1600518, 224646, 0, 67046016);
                String saveText = ComposeTextHelper.spacedString(companion2, 10.0f, composerImpl, R.string.save, composerImpl);
                long saveTextColor = colors.textColor();
                long saveButtonColor = colors.buttonColor();
                wl4 modifier24 = b96.a(arrangementSpacing, companion2, 1.0f);
                // Save depends on more inputs than the other actions: both text holders, context,
                // viewModel and dateRange. A change to any one of them rebuilds the handler.
                boolean saveChanged = composerImpl.f(mutableFlag2) | composerImpl.f(mutableFlag3) | composerImpl.h(context) | (viewModelBits == 256 || (dirty & 512) != 0 && composerImpl.h(viewModel))
                        | (rangeBits == 4 || (dirty & 8) != 0 && composerImpl.h(dateRange));
                Object saveClickValue = composerImpl.O();
                if (saveChanged || saveClickValue == composeValue) {
                    // The save task receives the holders themselves rather than their text, so it
                    // can read whatever has been typed at the moment it runs.
                    saveClickValue = new FilterDispatchTask(context, viewModel, dateRange, mutableFlag2, mutableFlag3, (byte) 5);
                    composerImpl.k0(saveClickValue);
                }
                ActionButton.Button(modifier24, saveText, null, false, 0.0f, saveTextColor, false, false, saveButtonColor, null, 0, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, 0L, false, 0.0f, false, 0, 0.0f, 0L, 0.0f, (eg2) saveClickValue, composerImpl, 1572864, 196608, 0, 67075740);
                // endGroups is called where the actions row is finished, just before the branch
                // ends.
                ComposeTextHelper.endGroups(composerImpl);
            } else {
                // Read-only summary with edit and delete icons
                composerImpl.a0(108684935);
                // The summary row is laid out as a text column, an optional AND/OR label and then
                // a row of two icons.
                wl4 modifier25 = ir6.e(UtilityHelpers.scaleUniformPadding(companion2, 10.0f, composerImpl, 54));
                a96 rowLayoutPolicy4 = z86.a(componentKey, vertical, composerImpl, 54);
                int summaryHash = Long.hashCode(dg0.m(composerImpl));
                de5 summaryLocalMap = composerImpl.y();
                wl4 modifier26 = pl2.T(composerImpl, modifier25);
                composerImpl.e0();
                if (composerImpl.C()) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                z76.z(composerImpl, function2, rowLayoutPolicy4);
                z76.z(composerImpl, function22, summaryLocalMap);
                ComposeTextHelper.updateKeyHash(summaryHash, composerImpl, tagFunctionB, composerImpl, nodeInitializer);
                z76.z(composerImpl, modifierKey, modifier26);
                wl4 modifier27 = b96.a(arrangementSpacing, companion2, 2.0f);
                ko0 columnLayout = io0.a(horizontal2, horizontal3, composerImpl, 54);
                int textsHash = Long.hashCode(dg0.m(composerImpl));
                de5 textsLocalMap = composerImpl.y();
                wl4 modifier28 = pl2.T(composerImpl, modifier27);
                composerImpl.e0();
                if (composerImpl.C()) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                z76.z(composerImpl, function2, columnLayout);
                z76.z(composerImpl, function22, textsLocalMap);
                ComposeTextHelper.updateKeyHash(textsHash, composerImpl, tagFunctionB, composerImpl, nodeInitializer);
                z76.z(composerImpl, modifierKey, modifier28);
                // A missing date is shown as an empty string, so a range with start S and no end
                // is shown as "S - ".
                String str5 = (dateRange.getStartDate() == null ? "" : dateRange.getStartDate()) + " - " + (dateRange.getEndDate() == null ? "" : dateRange.getEndDate());
                long q4 = colors.textColor();
                FocusTraversal.Text(null, str5, null, 14, ic2.k, q4, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 27648, 0, 4194245);
                // The smaller preset line appears only when getPreset() is not null. The else
                // branch opens and closes an empty group to keep the call shape the same.
                if (dateRange.getPreset() != null) {
                    composerImpl.a0(-903787080);
                    FocusTraversal.Text(null, dateRange.getPreset(), null, 12, null, colors.textColor(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 3072, 0, 4194261);
                    composerImpl.s();
                } else {
                    composerImpl.a0(-903542986);
                    composerImpl.s();
                }
                composerImpl.r();
                // The AND/OR label is drawn only when i83.e(filter, dateRange) returns false;
                // otherwise only an empty group is emitted.
                if (!i83.e(filter, dateRange)) {
                    composerImpl.a0(691623356);
                    ko0 measurePolicy2 = io0.a(vertical2, horizontal3, composerImpl, 0);
                    int logicHash = Long.hashCode(dg0.m(composerImpl));
                    de5 logicLocalMap = composerImpl.y();
                    wl4 modifier29 = pl2.T(composerImpl, companion2);
                    composerImpl.e0();
                    if (composerImpl.C()) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.n0();
                    }
                    z76.z(composerImpl, function2, measurePolicy2);
                    z76.z(composerImpl, function22, logicLocalMap);
                    ComposeTextHelper.updateKeyHash(logicHash, composerImpl, tagFunctionB, composerImpl, nodeInitializer);
                    z76.z(composerImpl, modifierKey, modifier29);
                    // A logic type other than AND, null included, falls through to the
                    // logic_type_or text.
                    String logicText = dateRange.getLogicType() == LogicType.AND ? ComposeTextHelper.groupedString(composerImpl, -1385914040, R.string.and, composerImpl) : ComposeTextHelper.groupedString(composerImpl, -1385912787, R.string.logic_type_or, composerImpl);
                    long logicColor = colors.textColor();
                    FocusTraversal.Text(null, logicText, null, 20, ic2.g, logicColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 27648, 0, 4194245);
                    composerImpl.r();
                    composerImpl.s();
                } else {
                    composerImpl.a0(692069260);
                    composerImpl.s();
                }
                wl4 modifier30 = b96.a(arrangementSpacing, companion2, 1.0f);
                a96 rowLayoutPolicy6 = z86.a(ig4.c, f67.k, composerImpl, 6);
                int iconsHash = Long.hashCode(dg0.m(composerImpl));
                de5 iconsLocalMap = composerImpl.y();
                wl4 modifier31 = pl2.T(composerImpl, modifier30);
                composerImpl.e0();
                if (composerImpl.C()) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                z76.z(composerImpl, function2, rowLayoutPolicy6);
                z76.z(composerImpl, function22, iconsLocalMap);
                ComposeTextHelper.updateKeyHash(iconsHash, composerImpl, tagFunctionB, composerImpl, nodeInitializer);
                z76.z(composerImpl, modifierKey, modifier31);
                ea5 editPainter = oy0.C(R.drawable.edit, 0, composerImpl);
                String s = d69.S(R.string.edit, composerImpl);
                long q6 = colors.textColor();
                wl4 modifier32 = StringExtensions.paddedSize(10.0f, companion2, 30.0f, composerImpl, 48);
                Object editSourceValue = composerImpl.O();
                // Each icon gets its own interaction source, created once with no key, and a
                // ripple indication built from rippleColor().
                if (editSourceValue == composeValue) {
                    editSourceValue = d69.c();
                    composerImpl.k0(editSourceValue);
                }
                up4 editInteraction = (up4) editSourceValue;
                l76 editIndication = j76.a(colors.rippleColor(), 2, true);
                // The viewModel and dateRange masks are recomputed here because the editing
                // branch's locals are not in scope.
                int viewModelBits = dirty & 896;
                int viewModelChanged = viewModelBits != 256 && ((dirty & 512) == 0 || !composerImpl.h(viewModel)) ? 0 : 1;
                int rangeBits = dirty & 14;
                int editChanged = (rangeBits != 4 && ((dirty & 8) == 0 || !composerImpl.h(dateRange)) ? 0 : 1) | viewModelChanged;
                Object editClickValue = composerImpl.O();
                if (editChanged != 0 || editClickValue == composeValue) {
                    // Tag 0 is attached to the edit icon. The icon's modifier wraps it with the
                    // interaction source and indication before the 2.0f padding is applied.
                    editClickValue = new DateRangeAction(viewModel, dateRange, (byte) 0);
                    composerImpl.k0(editClickValue);
                }
                vy2.b(editPainter, s, UtilityHelpers.scaleUniformPadding(cy6.l(modifier32, editInteraction, editIndication, false, null, (eg2) editClickValue, 28), 2.0f, composerImpl, 48), q6, composerImpl, 8, 0);
                ea5 closePainter = oy0.C(R.drawable.close, 0, composerImpl);
                String s2 = d69.S(R.string.delete, composerImpl);
                long q7 = colors.textColor();
                wl4 modifier33 = StringExtensions.paddedSize(10.0f, companion2, 30.0f, composerImpl, 48);
                Object closeSourceValue = composerImpl.O();
                if (closeSourceValue == composeValue) {
                    closeSourceValue = d69.c();
                    composerImpl.k0(closeSourceValue);
                }
                up4 closeInteraction = (up4) closeSourceValue;
                l76 closeIndication = j76.a(colors.rippleColor(), 2, true);
                // This is the same test as the other handlers, written in positive form: 1 when
                // the dateRange bits equal 4, or when bit 8 is set and h reports true.
                int closeChanged = (viewModelBits != 256 && ((dirty & 512) == 0 || !composerImpl.h(viewModel)) ? 0 : 1)
                        | (rangeBits == 4 || (dirty & 8) != 0 && composerImpl.h(dateRange) ? 1 : 0);
                Object closeClickValue = composerImpl.O();
                if (closeChanged != 0 || closeClickValue == composeValue) {
                    closeClickValue = new DateRangeAction(viewModel, dateRange, (byte) 1);
                    composerImpl.k0(closeClickValue);
                }
                vy2.b(closePainter, s2, UtilityHelpers.scaleUniformPadding(cy6.l(modifier33, closeInteraction, closeIndication, false, null, (eg2) closeClickValue, 28), 2.0f, composerImpl, 48), q7, composerImpl, 8, 0);
                ComposeTextHelper.endGroups(composerImpl);
            }
            // This r closes the outer full-width column that holds whichever branch was drawn.
            composerImpl.r();
        } else {
            // This branch runs when R returns false. No content calls are made on this pass.
            composerImpl.U();
        }
        // The restart block gets the original i, not dirty, so a later run repeats the change
        // checks from the caller's flags.
        dw5 scope = composerImpl.t();
        if (scope != null) {
            scope.e(new FilterRecomposeBlock(dateRange, targetScope, viewModel, filter, i, (byte) 9));
        }
    }
}
