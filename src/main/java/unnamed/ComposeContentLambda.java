/*
 * Renders one of eight screen sections from a single three-argument composable entry point: the
 * byte kind, fixed at construction, picks a branch of invoke, and the six generic Object fields
 * are cast in that branch to the types it expects. Each branch takes a scope object, a composer
 * and an int flag word, passes bits of the flags to R, and calls U and emits nothing when R
 * returns false. Emitting branches open layout nodes through the composer in one fixed sequence,
 * keep action objects in composer slots that are rebuilt only when their inputs change, and hand
 * off to shared helpers for dialogs, text fields, scrolling lists and step indicators.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market;

import java.text.NumberFormat;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

/**
 * Composable content lambda shared by several screens; {@link #kind} selects which section
 * {@link #invoke} renders and how the captured values are interpreted.
 */
public final class ComposeContentLambda implements ComposableSlot {
	/**
	 * Selects the invoke branch: 0 to 6 have their own cases, while 7 and any other value fall
	 * through to the default case. The dedicated constructors fix it to 4, 5 or 7; the two
	 * constructors taking a byte leave it to the caller.
	 */
	public final byte kind;
	/**
	 * The six slots hold different types per kind; each constructor maps its arguments so that the
	 * casts in the matching branch succeed, and a kind paired with the wrong argument set fails
	 * with ClassCastException inside invoke, not at construction.
	 */
	public final Object state;
	public final Object content;
	public final Object activity;
	public final Object context;
	public final Object scope;
	public final Object colors;

	/**
	 * Kind 5 layout: state must yield a ScreenState value, content is the view model handed to
	 * showDialog, and context carries the DialogState used by the dismiss action.
	 */
	public ComposeContentLambda(MutableStateFlow2 state, MatchPacksViewModel matchPacksViewModel, AndroidContext colorScheme, Activity activity, CoroutineScope coroutineScope, DialogState mutableStateOf) {
		this.kind = 5;
		this.state = state;
		this.content = matchPacksViewModel;
		this.colors = colorScheme;
		this.activity = activity;
		this.scope = coroutineScope;
		this.context = mutableStateOf;
	}

	/**
	 * Layout read by kinds 1, 2 and 3: content is the list state given to scrollable, activity the
	 * list, state the mutable state, and scope the per-kind handler passed into MatchFilterAction.
	 */
	public ComposeContentLambda(SuspendingSource suspendingSource, List sensitivity, AndroidContext colorScheme, Context context, MutableStateFlow2 mutableStateOf, ViewModelBase guideViewModel, byte b) {
		this.kind = b;
		this.content = suspendingSource;
		this.activity = sensitivity;
		this.colors = colorScheme;
		this.context = context;
		this.state = mutableStateOf;
		this.scope = guideViewModel;
	}

	/**
	 * Kind 7 layout, read by the default branch, which hands all six slots to FlowUtils.bindAll
	 * inside one box node.
	 */
	public ComposeContentLambda(MutableStateFlow2 state, DialogState mutableStateOf, EventSink eventSink, MediaFileViewModel mediaSignedUrlViewModel, MutableStateFlow2 mutableStateOf2, FilterViewModel filterViewModel) {
		this.kind = 7;
		this.state = state;
		this.colors = mutableStateOf;
		this.content = eventSink;
		this.activity = mediaSignedUrlViewModel;
		this.scope = mutableStateOf2;
		this.context = filterViewModel;
	}

	/**
	 * Arguments go to state, content, activity, scope and context in that order. Kind 0 expects
	 * them as mutable state, onboarding step provider, list, coroutine scope and Context; kind 6
	 * as odds section, run-state flag, NumberFormat, scored odds and a second flag.
	 */
	public ComposeContentLambda(AndroidContext colorScheme, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, byte b) {
		this.kind = b;
		this.colors = colorScheme;
		this.state = obj;
		this.content = obj2;
		this.activity = obj3;
		this.scope = obj4;
		this.context = obj5;
	}

	/**
	 * Kind 4 layout: activity holds the provider pairs, state the map of per-provider value flags,
	 * content the selection source read with get(providerKey), and context the Market given to
	 * each selection action.
	 */
	public ComposeContentLambda(List sensitivity, AndroidContext colorScheme, Map map, CoroutineScope coroutineScope, ProviderFlags backupViewModel, Market market) {
		this.kind = 4;
		this.activity = sensitivity;
		this.colors = colorScheme;
		this.state = map;
		this.scope = coroutineScope;
		this.content = backupViewModel;
		this.context = market;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		byte b = kind;
		// applier goes to k in every node opening; composer here is the EMPTY marker, compared
		// against slot values so that an EMPTY slot always gets a fresh action object.
		NodeFactory applier = FocusNode.NODE_FACTORY;
		ActivityOption composer = ComposerEmpty.EMPTY;
		EmptyModifier modifier = EmptyModifier.INSTANCE;
		zo7 unit = zo7.a;
		Object obj4 = context;
		Object obj5 = scope;
		Object obj6 = activity;
		Object obj7 = content;
		Object obj8 = colors;
		Object obj9 = state;
		switch (b) {
			case 0:
				AndroidContext colorScheme = (AndroidContext) obj8;
				MutableStateFlow2 mutableState = (MutableStateFlow2) obj9;
				OnboardingStepProvider onboardingStepProvider = (OnboardingStepProvider) obj7;
				List sensitivity = (List) obj6;
				CoroutineScope coroutineScope = (CoroutineScope) obj5;
				Context context2 = (Context) obj4;
				w85 columnScope = (w85) obj;
				rs0 composer2 = (rs0) obj2;
				int intValue = ((Integer) obj3).intValue();
				columnScope.getClass();
				// Bits under mask 6 are filled only when both are clear, and f(columnScope) picks
				// 4 or 2. Example: an incoming 0 with f false becomes 2; an incoming 4 is kept
				// unchanged.
				if ((intValue & 6) == 0) {
					intValue |= ((li2) composer2).f(columnScope) ? 4 : 2;
				}
				li2 composerImpl2 = (li2) composer2;
				// R gets the low bit and whether the bits under mask 19 differ from exactly 18.
				// Example: 2 & 19 is 2, so the second argument is true; 18 or 50 both give 18 and
				// false, while 19 gives 19 and true.
				if (composerImpl2.R(intValue & 1, (intValue & 19) != 18)) {
					ModifierChain columnModifier = PaddingModifiers.columnModifier(modifier, columnScope);
					SizeFillSpec fillSpec = ir6.c;
					ModifierChain m = columnModifier.background(fillSpec);
					i20 composer3 = AlignmentKeys.CENTER;
					fr axis = MathUtilsKt.START;
					// Outer column, centered, with START arrangement and background from ir6.c.
					// The hash, node ref and materialized modifier are captured before e0, and the
					// measure-policy, node-ref, hash, init and modifier writes keep the same order
					// in every node this class builds.
					ColumnLayout instance = ColumnMeasure.columnMeasure(axis, composer3, composerImpl2, 48);
					int compoundKeyHash = Long.hashCode(composerImpl2.T);
					ComposeNodeRef nodeRef = composerImpl2.l();
					ModifierChain materializedModifier = ExceptionUtilsKt.materialize(composerImpl2, m);
					ComposeDefaults.DEFAULTS.getClass();
					composerImpl2.e0();
					// Every node opening here follows e0 with exactly one of k(applier) or n0,
					// chosen by S.
					if (composerImpl2.S) {
						composerImpl2.k(applier);
					} else {
						composerImpl2.n0();
					}
					ComposeUpdater.set(composerImpl2, ComposeNodeKeys.MEASURE_POLICY, instance);
					ComposeUpdater.set(composerImpl2, ComposeNodeKeys.NODE_REF, nodeRef);
					ComposeUpdater.set(composerImpl2, ComposeNodeKeys.HASH, compoundKeyHash);
					ComposeUpdater.init(composerImpl2, ComposeNodeKeys.INIT);
					ComposeUpdater.set(composerImpl2, ComposeNodeKeys.MODIFIER, materializedModifier);
					// Emitted before the selection check, so it appears in both branches below;
					// its color is primary passed through rn0.c with 0.5.
					FlowHelper.setContent(composerImpl2, bh4.m(UtilityHelpers.scaleWidthByDensity(ir6.d(modifier, 1.0f), 2.0f, composerImpl2), rn0.c(0.5f, colorScheme.primary()), IconResources.shape));
					// A non-null selected league shows the step flow; null shows only an icon.
					// Each branch opens with its own a0 key and ends with p(true) then p(false),
					// so the outer p(true) after the if/else always pairs with the outer column's
					// e0.
					if (((LeagueState) mutableState.getValue()).selected != null) {
						composerImpl2.a0(-205491902);
						// Padding of 50 goes to the third and fourth sides only when isLargeScreen
						// reports true, and 0 otherwise; isLargeScreen is queried once per side.
						ModifierChain m2 = UtilityHelpers.scalePaddingByDensity(UtilityHelpers.scaleSizeByDensityNaN(modifier, 1000.0f, composerImpl2, 13), 0.0f, 0.0f, UtilityHelpers.isLargeScreen(composerImpl2) ? 50.0f : 0.0f, UtilityHelpers.isLargeScreen(composerImpl2) ? 50.0f : 0.0f, composerImpl2, 51);
						ColumnLayout instance2 = ColumnMeasure.columnMeasure(axis, AlignmentKeys.START, composerImpl2, 0);
						int compoundKeyHash2 = Long.hashCode(composerImpl2.T);
						ComposeNodeRef nodeRef2 = composerImpl2.l();
						ModifierChain materializedModifier2 = ExceptionUtilsKt.materialize(composerImpl2, m2);
						composerImpl2.e0();
						if (composerImpl2.S) {
							composerImpl2.k(applier);
						} else {
							composerImpl2.n0();
						}
						ComposeUpdater.set(composerImpl2, ComposeNodeKeys.MEASURE_POLICY, instance2);
						ComposeUpdater.set(composerImpl2, ComposeNodeKeys.NODE_REF, nodeRef2);
						ComposeTextHelper.initNode(compoundKeyHash2, composerImpl2, ComposeNodeKeys.HASH, composerImpl2, ComposeNodeKeys.INIT);
						ComposeUpdater.set(composerImpl2, ComposeNodeKeys.MODIFIER, materializedModifier2);
						ModifierChain m3 = ir6.d(UtilityHelpers.scaleWidthByDensity(ir6.o(modifier), 35.0f, composerImpl2), 1.0f);
						// The current step comes from onboardingStepProvider. The header lambda
						// (StepLambda tag 1) and the body lambda (ContentLambda) both capture the
						// provider and color scheme; ContentLambda also gets the list, mutable
						// state, scope and Context.
						DispatchersHolder.stepIndicator(onboardingStepProvider.currentStep(), m3, rn0.h, 0L, 2.0f, FilterSlider.composableLambda(-1375727330, new StepLambda(onboardingStepProvider, colorScheme, (byte) 1), composerImpl2), null, FilterSlider.composableLambda(-1065729250, new ContentLambda(sensitivity, mutableState, onboardingStepProvider, coroutineScope, context2, colorScheme), composerImpl2), composerImpl2, 12804480, 72);
						// Placed after the indicator inside the same inner column, with
						// OnboardingListLambda tag 0 over the provider, list and state.
						RectMapper.show(IconHolder.ICON.resource(null), FilterSlider.composableLambda(-41936642, new OnboardingListLambda(onboardingStepProvider, sensitivity, mutableState, (byte) 0), composerImpl2), composerImpl2, 56);
						composerImpl2.p(true);
						composerImpl2.p(false);
					} else {
						composerImpl2.a0(-201167154);
						// SPACED arrangement with the same CENTER alignment, and fillSpec used
						// directly as the modifier; the icon below is 10 dp, padded by 30 on two
						// sides and drawn with the secondary color.
						ColumnLayout instance3 = ColumnMeasure.columnMeasure(MathUtilsKt.SPACED, composer3, composerImpl2, 54);
						int compoundKeyHash3 = Long.hashCode(composerImpl2.T);
						ComposeNodeRef nodeRef3 = composerImpl2.l();
						ModifierChain materializedModifier3 = ExceptionUtilsKt.materialize(composerImpl2, fillSpec);
						composerImpl2.e0();
						if (composerImpl2.S) {
							composerImpl2.k(applier);
						} else {
							composerImpl2.n0();
						}
						ComposeUpdater.set(composerImpl2, ComposeNodeKeys.MEASURE_POLICY, instance3);
						ComposeUpdater.set(composerImpl2, ComposeNodeKeys.NODE_REF, nodeRef3);
						ComposeTextHelper.initNode(compoundKeyHash3, composerImpl2, ComposeNodeKeys.HASH, composerImpl2, ComposeNodeKeys.INIT);
						ComposeUpdater.set(composerImpl2, ComposeNodeKeys.MODIFIER, materializedModifier3);
						ModifierChain m4 = ir6.d(UtilityHelpers.scaleWidthByDensity(UtilityHelpers.scalePaddingByDensity(Telemetry.size(modifier, Dimensions.dp(10.0f)), 0.0f, 0.0f, 30.0f, 30.0f, composerImpl2, 51), 10.0f, composerImpl2), 1.0f);
						IconResources.icon(0.0f, 0, 2, colorScheme.secondary(), composerImpl2, m4);
						composerImpl2.p(true);
						composerImpl2.p(false);
					}
					composerImpl2.p(true);
				} else {
					composerImpl2.U();
				}
				return unit;
			case 1:
				SuspendingSource lazyListState = (SuspendingSource) obj7;
				List sensitivity2 = (List) obj6;
				AndroidContext colorScheme2 = (AndroidContext) obj8;
				Context context3 = (Context) obj4;
				MutableStateFlow2 mutableStateOf = (MutableStateFlow2) obj9;
				OddsAnalysisViewModel oddsAnalysisViewModel = (OddsAnalysisViewModel) obj5;
				h60 boxScope = (h60) obj;
				rs0 composer5 = (rs0) obj2;
				int intValue2 = ((Integer) obj3).intValue();
				boxScope.getClass();
				if ((intValue2 & 6) == 0) {
					intValue2 |= ((li2) composer5).f(boxScope) ? 4 : 2;
				}
				li2 composerImpl5 = (li2) composer5;
				if (composerImpl5.R(intValue2 & 1, (intValue2 & 19) != 18)) {
					ModifierChain m5 = ir6.g(ir6.d(modifier, 1.0f), 0.0f, boxScope.a());
					// The action is rebuilt when any of its five inputs is reported changed, or
					// when O returns the EMPTY marker; otherwise the stored instance is reused, so
					// scrollable sees the same object across calls. The mutable state is checked
					// through f, the other inputs through h.
					boolean changed = composerImpl5.h(sensitivity2) | composerImpl5.h(colorScheme2) | composerImpl5.h(context3) | composerImpl5.f(mutableStateOf) | composerImpl5.h(oddsAnalysisViewModel);
					Object filterAction = composerImpl5.O();
					if (changed || filterAction == composer) {
						// Tag 6 is what sets this action apart from cases 2 and 3, which are
						// otherwise identical apart from the handler type in scope.
						filterAction = new MatchFilterAction(sensitivity2, colorScheme2, context3, mutableStateOf, oddsAnalysisViewModel, (byte) 6);
						composerImpl5.k0(filterAction);
					}
					ExceptionUtilsKt.scrollable(m5, lazyListState, null, null, null, null, false, null, (hg2) filterAction, composerImpl5, 0, 508);
				} else {
					composerImpl5.U();
				}
				return unit;
			case 2:
				SuspendingSource lazyListState2 = (SuspendingSource) obj7;
				List sensitivity3 = (List) obj6;
				AndroidContext colorScheme3 = (AndroidContext) obj8;
				Context context4 = (Context) obj4;
				MutableStateFlow2 mutableState2 = (MutableStateFlow2) obj9;
				MatchAnalysisViewModel matchAnalysisViewModel = (MatchAnalysisViewModel) obj5;
				h60 boxScope2 = (h60) obj;
				rs0 composer6 = (rs0) obj2;
				int intValue3 = ((Integer) obj3).intValue();
				boxScope2.getClass();
				if ((intValue3 & 6) == 0) {
					intValue3 |= ((li2) composer6).f(boxScope2) ? 4 : 2;
				}
				li2 composerImpl6 = (li2) composer6;
				if (composerImpl6.R(intValue3 & 1, (intValue3 & 19) != 18)) {
					ModifierChain m6 = ir6.g(ir6.d(modifier, 1.0f), 0.0f, boxScope2.a());
					// Same caching rule as case 1, with the match-analysis view model as the fifth
					// input.
					boolean changed2 = composerImpl6.h(sensitivity3) | composerImpl6.h(colorScheme3) | composerImpl6.h(context4) | composerImpl6.f(mutableState2) | composerImpl6.h(matchAnalysisViewModel);
					Object filterAction2 = composerImpl6.O();
					if (changed2 || filterAction2 == composer) {
						// Tag 7 for the match-analysis handler.
						filterAction2 = new MatchFilterAction(sensitivity3, colorScheme3, context4, mutableState2, matchAnalysisViewModel, (byte) 7);
						composerImpl6.k0(filterAction2);
					}
					ExceptionUtilsKt.scrollable(m6, lazyListState2, null, null, null, null, false, null, (hg2) filterAction2, composerImpl6, 0, 508);
				} else {
					composerImpl6.U();
				}
				return unit;
			case 3:
				SuspendingSource lazyListState3 = (SuspendingSource) obj7;
				List sensitivity4 = (List) obj6;
				AndroidContext colorScheme4 = (AndroidContext) obj8;
				Context context5 = (Context) obj4;
				MutableStateFlow2 mutableState3 = (MutableStateFlow2) obj9;
				EventSink eventSink = (EventSink) obj5;
				h60 boxScope3 = (h60) obj;
				rs0 composer7 = (rs0) obj2;
				int intValue4 = ((Integer) obj3).intValue();
				boxScope3.getClass();
				if ((intValue4 & 6) == 0) {
					intValue4 |= ((li2) composer7).f(boxScope3) ? 4 : 2;
				}
				li2 composerImpl7 = (li2) composer7;
				if (composerImpl7.R(intValue4 & 1, (intValue4 & 19) != 18)) {
					ModifierChain m7 = ir6.g(ir6.d(modifier, 1.0f), 0.0f, boxScope3.a());
					// Same caching rule again, with an EventSink as the fifth input.
					boolean changed3 = composerImpl7.h(sensitivity4) | composerImpl7.h(colorScheme4) | composerImpl7.h(context5) | composerImpl7.f(mutableState3) | composerImpl7.h(eventSink);
					Object filterAction3 = composerImpl7.O();
					if (changed3 || filterAction3 == composer) {
						// Tag 8 for the EventSink handler.
						filterAction3 = new MatchFilterAction(sensitivity4, colorScheme4, context5, mutableState3, eventSink, (byte) 8);
						composerImpl7.k0(filterAction3);
					}
					ExceptionUtilsKt.scrollable(m7, lazyListState3, null, null, null, null, false, null, (hg2) filterAction3, composerImpl7, 0, 508);
				} else {
					composerImpl7.U();
				}
				return unit;
			case 4:
				// Each pair yields one column of label, text field and selector; an empty list
				// emits nothing yet still returns normally. Unlike cases 0 to 3, the flag word is
				// never completed from the scope, and R compares mask 17 against 16.
				Iterable<ByteArrayPair> list = (List) obj6;
				AndroidContext colorScheme5 = (AndroidContext) obj8;
				Map map = (Map) obj9;
				CoroutineScope coroutineScope2 = (CoroutineScope) obj5;
				ProviderFlags backupViewModel = (ProviderFlags) obj7;
				Market market = (Market) obj4;
				ItemScope colEntryScope = (ItemScope) obj;
				rs0 composer8 = (rs0) obj2;
				int intValue5 = ((Integer) obj3).intValue();
				colEntryScope.getClass();
				li2 composerImpl8 = (li2) composer8;
				if (composerImpl8.R(intValue5 & 1, (intValue5 & 17) != 16)) {
					for (ByteArrayPair toLottieDegrees : list) {
						// Both components are cast to String, so a pair holding other types throws
						// ClassCastException.
						String providerKey = (String) toLottieDegrees.first;
						String label = (String) toLottieDegrees.second;
						ColumnLayout instance5 = ColumnMeasure.columnMeasure(new hr(10.0f, true, new mq((byte) 13)), AlignmentKeys.CENTER, composerImpl8, 54);
						int compoundKeyHash5 = Long.hashCode(composerImpl8.T);
						ComposeNodeRef nodeRef5 = composerImpl8.l();
						ModifierChain materializedModifier5 = ExceptionUtilsKt.materialize(composerImpl8, modifier);
						ComposeDefaults.DEFAULTS.getClass();
						composerImpl8.e0();
						if (composerImpl8.S) {
							composerImpl8.k(applier);
						} else {
							composerImpl8.n0();
						}
						ComposeUpdater.set(composerImpl8, ComposeNodeKeys.MEASURE_POLICY, instance5);
						ComposeUpdater.set(composerImpl8, ComposeNodeKeys.NODE_REF, nodeRef5);
						ComposeUpdater.set(composerImpl8, ComposeNodeKeys.HASH, compoundKeyHash5);
						ComposeUpdater.init(composerImpl8, ComposeNodeKeys.INIT);
						ComposeUpdater.set(composerImpl8, ComposeNodeKeys.MODIFIER, materializedModifier5);
						// Created only when O returns EMPTY, with no input check, so each column
						// keeps its first dispatcher; the same instance feeds the ripple modifier
						// and the click action.
						Object nextSlot = composerImpl8.O();
						if (nextSlot == composer) {
							nextSlot = new EventDispatcher();
							composerImpl8.k0(nextSlot);
						}
						EventDispatcher mutableInteractionSource = (EventDispatcher) nextSlot;
						FocusTraversal.label(null, label, null, 14, null, colorScheme5.onSurface(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl8, 3072, 0, 4194261);
						// A missing key or a null flag falls back to NameState with empty text, 0
						// and 6, so textField always receives a value.
						ValueState rememberUpdatedState = (MutableFlag) map.get(providerKey);
						NameState providerKey2 = rememberUpdatedState != null ? (NameState) rememberUpdatedState.getValue() : null;
						if (providerKey2 == null) {
							providerKey2 = new NameState("", 0L, 6);
						}
						long j = colorScheme5.onSurface();
						long m = rn0.c(0.5f, colorScheme5.onSurface());
						ModifierChain m2 = FlowHelper.withRipple(UtilityHelpers.scaleHeightByDensity(Borders.border(modifier, 1.0f, colorScheme5.secondary(), Dimensions.dp(4.0f)), 50.0f, composerImpl8), mutableInteractionSource);
						// The click action is rebuilt when the scope or dispatcher changes, the
						// change handler when the map or key changes, and the selection action
						// when market, source or key changes.
						boolean nextSlot2 = composerImpl8.h(coroutineScope2) | composerImpl8.h(mutableInteractionSource);
						Object nextSlot3 = composerImpl8.O();
						if (nextSlot2 || nextSlot3 == composer) {
							nextSlot3 = new ScoreFieldClick(coroutineScope2, mutableInteractionSource, (byte) 19);
							composerImpl8.k0(nextSlot3);
						}
						ModifierChain m3 = UtilityHelpers.scaleUniformPadding(ToastUtils.clickable(m2, (hg2) nextSlot3), 5.0f, composerImpl8, 48);
						k20 horizontalAlignment = AlignmentKeys.TOP;
						TextFieldStyle textStyle = new TextFieldStyle(9, 123);
						boolean nextSlot4 = composerImpl8.h(map) | composerImpl8.f(providerKey);
						Object nextSlot5 = composerImpl8.O();
						if (nextSlot4 || nextSlot5 == composer) {
							nextSlot5 = new KeyedLambda(map, providerKey, (byte) 27);
							composerImpl8.k0(nextSlot5);
						}
						FilterSlider.textField(providerKey2, (hg2) nextSlot5, m3, null, j, 16, true, 2, horizontalAlignment, null, null, 3, null, "0.00", m, 16, null, false, null, 0, textStyle, null, false, 0L, false, null, 0L, null, 0.0f, false, null, null, composerImpl8, 115015680, 199680, 6, 0, 2146375176, 3);
						// A key missing from backupViewModel, or mapped to null, leaves the
						// selector unchecked.
						Boolean bool = (Boolean) backupViewModel.get(providerKey);
						boolean defaultSelect = bool != null ? bool.booleanValue() : false;
						long secondary = colorScheme5.secondary();
						long secondary2 = colorScheme5.secondary();
						ColorScheme2 checkboxStyle = MathUtilsKt.SPACED;
						boolean nextSlot6 = composerImpl8.h(market) | composerImpl8.f(backupViewModel) | composerImpl8.f(providerKey);
						Object nextSlot7 = composerImpl8.O();
						if (nextSlot6 || nextSlot7 == composer) {
							nextSlot7 = new ProviderAction(market, backupViewModel, providerKey, (byte) 13);
							composerImpl8.k0(nextSlot7);
						}
						zg8.a(defaultSelect, "", null, (hg2) nextSlot7, secondary, secondary2, 12, null, 16.0f, 0L, checkboxStyle, false, composerImpl8, 806879280, 432, 1412);
						// One e0 and one p(true) per iteration keep the nesting balanced for any
						// number of pairs.
						composerImpl8.p(true);
					}
				} else {
					composerImpl8.U();
				}
				return unit;
			case 5:
				MutableStateFlow2 mutableState4 = (MutableStateFlow2) obj9;
				MatchPacksViewModel matchPacksViewModel = (MatchPacksViewModel) obj7;
				AndroidContext colorScheme6 = (AndroidContext) obj8;
				Activity activity2 = (Activity) obj6;
				CoroutineScope coroutineScope3 = (CoroutineScope) obj5;
				DialogState mutableState5 = (DialogState) obj4;
				ActionScope actionScope = (ActionScope) obj;
				rs0 composer9 = (rs0) obj2;
				int intValue6 = ((Integer) obj3).intValue();
				actionScope.getClass();
				li2 composerImpl9 = (li2) composer9;
				if (composerImpl9.R(intValue6 & 1, (intValue6 & 17) != 16)) {
					// Read on every call, so a new screen state reaches showDialog directly; only
					// the dismiss action is cached, rebuilt when the scope or DialogState changes.
					ScreenState screenState = (ScreenState) mutableState4.getValue();
					boolean changed5 = composerImpl9.h(coroutineScope3) | composerImpl9.h(mutableState5);
					Object dismissAction = composerImpl9.O();
					if (changed5 || dismissAction == composer) {
						dismissAction = new DialogLambda(coroutineScope3, mutableState5, (byte) 1);
						composerImpl9.k0(dismissAction);
					}
					// Flags are ScreenState.FLAGS with bit 64 added.
					FlowHelper.showDialog(screenState, matchPacksViewModel, colorScheme6, activity2, (NoArgAction) dismissAction, composerImpl9, ScreenState.FLAGS | 64);
				} else {
					composerImpl9.U();
				}
				return unit;
			case 6:
				AndroidContext colorScheme7 = (AndroidContext) obj8;
				OddsSection oddsSection = (OddsSection) obj9;
				MutableFlag runState = (MutableFlag) obj7;
				NumberFormat numberFormat = (NumberFormat) obj6;
				ScoredOdds scoredOdds = (ScoredOdds) obj5;
				MutableFlag secondaryFlag = (MutableFlag) obj4;
				LayoutScope layoutScope = (LayoutScope) obj;
				rs0 composer10 = (rs0) obj2;
				int intValue7 = ((Integer) obj3).intValue();
				layoutScope.getClass();
				li2 composerImpl10 = (li2) composer10;
				if (composerImpl10.R(intValue7 & 1, (intValue7 & 17) != 16)) {
					ModifierChain m9 = ir6.d(modifier, 1.0f);
					// Column holding, in order, a primary-colored box with the bold title, the
					// progress area, and a row with the provider label and odds flow. Four nodes
					// open through e0 and close through four p(true) calls, the first right after
					// the title.
					ColumnLayout instance7 = ColumnMeasure.columnMeasure(MathUtilsKt.START, AlignmentKeys.START, composerImpl10, 0);
					int compoundKeyHash7 = Long.hashCode(composerImpl10.T);
					ComposeNodeRef nodeRef7 = composerImpl10.l();
					ModifierChain materializedModifier7 = ExceptionUtilsKt.materialize(composerImpl10, m9);
					ComposeDefaults.DEFAULTS.getClass();
					composerImpl10.e0();
					if (composerImpl10.S) {
						composerImpl10.k(applier);
					} else {
						composerImpl10.n0();
					}
					ComposeUpdater.set(composerImpl10, ComposeNodeKeys.MEASURE_POLICY, instance7);
					ComposeUpdater.set(composerImpl10, ComposeNodeKeys.NODE_REF, nodeRef7);
					ComposeUpdater.set(composerImpl10, ComposeNodeKeys.HASH, compoundKeyHash7);
					ComposeUpdater.init(composerImpl10, ComposeNodeKeys.INIT);
					ComposeUpdater.set(composerImpl10, ComposeNodeKeys.MODIFIER, materializedModifier7);
					ModifierChain m10 = PaddingModifiers.withPadding(bh4.m(ir6.d(modifier, 1.0f), colorScheme7.primary(), IconResources.shape), 0.0f, 10.0f, 1);
					rg4 boxPolicy = ButtonHelper.create(AlignmentKeys.TOP, false);
					int compoundKeyHash8 = Long.hashCode(composerImpl10.T);
					ComposeNodeRef nodeRef8 = composerImpl10.l();
					ModifierChain materializedModifier8 = ExceptionUtilsKt.materialize(composerImpl10, m10);
					composerImpl10.e0();
					if (composerImpl10.S) {
						composerImpl10.k(applier);
					} else {
						composerImpl10.n0();
					}
					ComposeUpdater.set(composerImpl10, ComposeNodeKeys.MEASURE_POLICY, boxPolicy);
					ComposeUpdater.set(composerImpl10, ComposeNodeKeys.NODE_REF, nodeRef8);
					ComposeTextHelper.initNode(compoundKeyHash8, composerImpl10, ComposeNodeKeys.HASH, composerImpl10, ComposeNodeKeys.INIT);
					ComposeUpdater.set(composerImpl10, ComposeNodeKeys.MODIFIER, materializedModifier8);
					// Drawn in onPrimary over the box's primary background, at size sm7.y(16) with
					// line height sm7.y(17).
					String title = StringLookup.resolve(R.string.onb_market_result, composerImpl10);
					FontWeightHolder bold = FontWeightHolder.BOLD;
					long titleSize = sm7.y(16);
					long titleLineHeight = sm7.y(17);
					TextHelper.text(title, null, colorScheme7.onPrimary(), titleSize, bold, 0L, new TextStyleSpec(3), titleLineHeight, 0, false, 0, 0, null, composerImpl10, 1597440, 48, 258986);
					composerImpl10.p(true);
					// The first argument is true only when runState holds RunState.DONE; the
					// nested OddsLambda (tag 6) receives the NumberFormat, scored odds, colors and
					// section.
					ExceptionUtilsKt.showProgress(((RunState) runState.getValue()) == RunState.DONE, null, Spacing.spacedBy(null, 3).plus(Spacing.padding(null, 15)), null, null, FilterSlider.composableLambda(2060906184, new OddsLambda(numberFormat, scoredOdds, colorScheme7, oddsSection, (byte) 6), composerImpl10), composerImpl10, 1575942, 26);
					ModifierChain m12 = PaddingModifiers.withPaddingRect(ir6.d(modifier, 1.0f), 0.0f, 14.0f, 10.0f, 14.0f, 1);
					RowAlignment arrangement2 = MathUtilsKt.TOP;
					AlignmentVertical composer12 = AlignmentKeys.CENTER_VERTICAL;
					RowLayoutPolicy instance10 = RowLayout.rowLayout(arrangement2, composer12, composerImpl10, 54);
					int compoundKeyHash10 = Long.hashCode(composerImpl10.T);
					ComposeNodeRef nodeRef10 = composerImpl10.l();
					ModifierChain materializedModifier10 = ExceptionUtilsKt.materialize(composerImpl10, m12);
					composerImpl10.e0();
					if (composerImpl10.S) {
						composerImpl10.k(applier);
					} else {
						composerImpl10.n0();
					}
					ComposeUpdater.set(composerImpl10, ComposeNodeKeys.MEASURE_POLICY, instance10);
					ComposeUpdater.set(composerImpl10, ComposeNodeKeys.NODE_REF, nodeRef10);
					ComposeTextHelper.initNode(compoundKeyHash10, composerImpl10, ComposeNodeKeys.HASH, composerImpl10, ComposeNodeKeys.INIT);
					ComposeUpdater.set(composerImpl10, ComposeNodeKeys.MODIFIER, materializedModifier10);
					if (!(1.0f > 0.0)) {
						n23.a("invalid weight; must be greater than zero");
					}
					WeightSpec rowWeight = new WeightSpec(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true);
					// Inner row spaces its children with SPACE_BETWEEN, vertically centered, and
					// uses the weight spec itself as its modifier rather than a chain off
					// modifier.
					RowLayoutPolicy instance9 = RowLayout.rowLayout(MathUtilsKt.SPACE_BETWEEN, composer12, composerImpl10, 48);
					int compoundKeyHash9 = Long.hashCode(composerImpl10.T);
					ComposeNodeRef nodeRef9 = composerImpl10.l();
					ModifierChain materializedModifier9 = ExceptionUtilsKt.materialize(composerImpl10, rowWeight);
					composerImpl10.e0();
					if (composerImpl10.S) {
						composerImpl10.k(applier);
					} else {
						composerImpl10.n0();
					}
					ComposeUpdater.set(composerImpl10, ComposeNodeKeys.MEASURE_POLICY, instance9);
					ComposeUpdater.set(composerImpl10, ComposeNodeKeys.NODE_REF, nodeRef9);
					ComposeTextHelper.initNode(compoundKeyHash9, composerImpl10, ComposeNodeKeys.HASH, composerImpl10, ComposeNodeKeys.INIT);
					ComposeUpdater.set(composerImpl10, ComposeNodeKeys.MODIFIER, materializedModifier9);
					String providerLabel = ComposeTextHelper.localizedString(modifier, 12.0f, composerImpl10, R.string.onb_mock_provider, composerImpl10);
					long labelSize = sm7.y(15);
					TextHelper.text(providerLabel, null, colorScheme7.onSurface(), labelSize, bold, 0L, null, 0L, 0, false, 0, 0, null, composerImpl10, 1597440, 0, 262058);
					composerImpl10.p(true);
					if (!(2.0f > 0.0)) {
						n23.a("invalid weight; must be greater than zero");
					}
					AnimationRunner.animateTo(new WeightSpec(2.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 2.0f, true), MathUtilsKt.FLOW_ARRANGEMENT, new hr(10.0f, true, new mq((byte) 13)), null, 3, 0, FilterSlider.composableLambda(-1393418121, new OddsLambda(oddsSection, scoredOdds, secondaryFlag, runState, (byte) 7), composerImpl10), composerImpl10, 1597872, 40);
					// The last two p(true) calls close the outer row and then the column.
					composerImpl10.p(true);
					composerImpl10.p(true);
				} else {
					composerImpl10.U();
				}
				return unit;
			default:
				// Kind 7 and any kind outside 0 to 6 land here; this works only when the slots
				// hold the kind 7 types.
				MutableStateFlow2 flowState = (MutableStateFlow2) obj9;
				DialogState dialogState = (DialogState) obj8;
				EventSink dialogEvent = (EventSink) obj7;
				MediaFileViewModel mediaSignedUrlViewModel = (MediaFileViewModel) obj6;
				ValueState maskedState = (ValueState) obj5;
				FilterViewModel filterViewModel = (FilterViewModel) obj4;
				LayoutScope layoutScope2 = (LayoutScope) obj;
				rs0 composer13 = (rs0) obj2;
				int intValue8 = ((Integer) obj3).intValue();
				layoutScope2.getClass();
				li2 composerImpl13 = (li2) composer13;
				if (composerImpl13.R(intValue8 & 1, (intValue8 & 17) != 16)) {
					// One box, padded on three sides and sized 10 dp, wraps whatever bindAll
					// emits.
					ModifierChain m14 = ir6.d(Telemetry.size(UtilityHelpers.scalePaddingByDensity(modifier, 0.0f, 10.0f, 10.0f, 10.0f, composerImpl13, 49), Dimensions.dp(10.0f)), 1.0f);
					rg4 instance11 = ButtonHelper.create(AlignmentKeys.TOP, false);
					int compoundKeyHash6 = Long.hashCode(composerImpl13.T);
					ComposeNodeRef nodeRef6 = composerImpl13.l();
					ModifierChain materializedModifier6 = ExceptionUtilsKt.materialize(composerImpl13, m14);
					ComposeDefaults.DEFAULTS.getClass();
					composerImpl13.e0();
					if (composerImpl13.S) {
						composerImpl13.k(applier);
					} else {
						composerImpl13.n0();
					}
					ComposeUpdater.set(composerImpl13, ComposeNodeKeys.MEASURE_POLICY, instance11);
					ComposeUpdater.set(composerImpl13, ComposeNodeKeys.NODE_REF, nodeRef6);
					ComposeUpdater.set(composerImpl13, ComposeNodeKeys.HASH, compoundKeyHash6);
					ComposeUpdater.init(composerImpl13, ComposeNodeKeys.INIT);
					ComposeUpdater.set(composerImpl13, ComposeNodeKeys.MODIFIER, materializedModifier6);
					FlowUtils.bindAll(flowState, dialogState, dialogEvent, mediaSignedUrlViewModel, maskedState, filterViewModel, composerImpl13, 266816);
					composerImpl13.p(true);
				} else {
					composerImpl13.U();
				}
				return unit;
		}
	}
}
