/*
 * Renders one of five Compose screen bodies from values captured at construction. invoke switches
 * on variant, casts the Object fields to the types that case needs, and drives the li2 composer
 * step by step. Cases 0, 2 and 3 build a centered root column that holds a loading, error or list
 * section chosen from the UI state, followed by a slider column fed from the same state. Case 1
 * builds the same root with an empty, error or list section and no slider. The default case lays
 * out a clickable column of match items. Content and slider callbacks are rebuilt only when a
 * change check on a captured input returns true or the composer hands back ComposerEmpty.EMPTY.
 */
package unnamed;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizationManager;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * All fields are final, so an instance renders the same case on every invoke. A constructor's
 * arguments must fit the casts made by the case its variant selects; otherwise invoke throws
 * ClassCastException at the first mismatching cast.
 */
public final class MatchResultsContent implements ComposableSlot {
   // Selects which screen content invoke renders; the captured fields are read according to it.
   public final byte variant;
   /**
    * Cases 0 to 3 read this as the MutableStateFlow2 whose value holds the UI state. The default
    * case casts it to the hg2 click callback.
    */
   public final Object source;
   /**
    * Cases 0, 2 and 3 use this as the SuspendingSource shared by the list and the slider. Case 1
    * uses it as an EventSink, and the default case uses it as the ArrayList of matches.
    */
   public final Object list;
   /**
    * The run-time type must match the case: MatchesViewModel in case 0, ReadState in case 1,
    * MatchViewModel in case 2, ProductFeedViewModel in case 3, and ReadState in the default case.
    */
   public final Object model;
   /**
    * Only this field is typed, because every case reads it. Cases 0 to 3 take the icon tint and
    * text colour from it, and the default case passes it to each MatchItem.
    */
   public final AndroidContext colors;
   /**
    * Cases 0, 2 and 3 cast this to ComposeScope, case 1 casts it to FilterViewModel, and the
    * default case reads it as the primary text String.
    */
   public final Object scope;
   /**
    * Cases 0, 2 and 3 cast this to LinkedHashMap, case 1 casts it to DialogState, and the default
    * case reads it as the secondary text String.
    */
   public final Object extras;
   /**
    * Cases 0 to 3 cast this to LocalizationManager. The default case reads it as the List of items
    * handed to each MatchItem.
    */
   public final Object manager;
   /**
    * Cases 0 to 3 cast this to LocalizationManager.State. The default case reads it as the
    * MutableFlag whose Boolean value sets each MatchItem's expanded argument.
    */
   public final Object managerState;

   /**
    * Sets variant 4, which matches no case label, so invoke always takes the default branch for
    * instances built here. The parameter types line up with the default case's casts: String scope
    * and extras, List manager, MutableFlag managerState.
    */
   public MatchResultsContent(hg2 source, ArrayList list, ReadState model, AndroidContext colors, String scope, String extras, List manager, MutableFlag managerState) {
      this.variant = 4;
      this.source = source;
      this.list = list;
      this.model = model;
      this.colors = colors;
      this.scope = scope;
      this.extras = extras;
      this.manager = manager;
      this.managerState = managerState;
   }

   @Override
   public final Object invoke(Object receiver, Object composerObject, Object changedFlags) {
      byte variant = this.variant;
      zo7 unit = zo7.a;
      NodeFactory nodeFactory = FocusNode.nodeFactory;
      ActivityOption empty = ComposerEmpty.EMPTY;
      EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
      // The fields are copied into locals once, so each case casts its own view of them and no
      // case reads a field twice.
      Object capturedManagerState = this.managerState;
      Object capturedManager = this.manager;
      Object capturedExtras = this.extras;
      Object capturedScope = this.scope;
      Object capturedModel = this.model;
      Object capturedList = this.list;
      Object capturedSource = this.source;
      // Only the bytes 0 to 3 have their own case. Any other byte falls to default, and its casts
      // expect the field layout of the variant-4 constructor.
      switch(variant) {
         case 0: {
            // Case 0 expects the nine-argument constructor called with variant 0, with a
            // MatchesViewModel as the model. The uiState value must be a MatchesUiState, or the
            // later casts of getValue() will throw.
            MutableStateFlow2 uiState = (MutableStateFlow2)capturedSource;
            SuspendingSource listState = (SuspendingSource)capturedList;
            MatchesViewModel viewModel = (MatchesViewModel)capturedModel;
            ComposeScope scope = (ComposeScope)capturedScope;
            LinkedHashMap extras = (LinkedHashMap)capturedExtras;
            LocalizationManager manager = (LocalizationManager)capturedManager;
            LocalizationManager.State state = (LocalizationManager.State)capturedManagerState;
            ContentScope padding = (ContentScope)receiver;
            rs0 composerArg = (rs0)composerObject;
            int flags = (Integer)changedFlags;
            // Calling getClass() on a null receiver throws NullPointerException, so the body fails
            // fast when no padding scope is supplied.
            padding.getClass();
            // This runs only when neither bit 2 nor bit 4 is set yet. The result of f(padding)
            // then sets bit 4 if true and bit 2 if false. For example, incoming flags 16 with f
            // false give 18.
            if ((flags & 6) == 0) {
               flags |= ((li2)composerArg).f(padding) ? 4 : 2;
            }

            // 0x13 is 19, so shouldRun is false only when bits 16 and 2 are set and bit 1 is
            // clear. Traced: 18 & 19 = 18 gives false, and 20 & 19 = 16 gives true.
            boolean shouldRun = (flags & 0x13) != 18;
            li2 composer = (li2)composerArg;
            // When R returns false, the whole layout below is skipped and only U runs in the else
            // branch.
            if (composer.R(flags & 1, shouldRun)) {
               // The padding from the scope is applied first, and the FullSizeModifier from ir6.c
               // is chained after it through d.
               wl4 paddedModifier = PaddingModifiers.matchParentSize(emptyModifier, padding);
               FullSizeModifier fullSize = ir6.c;
               wl4 rootModifier = paddedModifier.d(fullSize);
               i20 centerAlignment = AlignmentKeys.centerAlignment;
               ColorScheme2 verticalArrangement = MathUtilsKt.verticalArrangement;
               ColumnLayout rootLayout = ColumnMeasure.columnPolicy(verticalArrangement, centerAlignment, composer, 54);
               // Long.hashCode XORs the high and low 32 bits of T. For example, T = 0x100000002
               // gives 1 ^ 2 = 3, which becomes the node's key value below.
               int rootKey = Long.hashCode(composer.T);
               ComposeNodeRef rootRef = composer.l();
               wl4 rootMaterialized = ExceptionUtilsKt.materialize(composer, rootModifier);
               ComposeDefaults.defaults.getClass();
               // Every node in this method is opened with this sequence: e0, then k with
               // nodeFactory when S is true or n0 otherwise. It is then given its layout, node
               // reference, key, initializer and modifier in that order, and later closed by
               // p(true).
               composer.e0();
               if (composer.S) {
                  composer.k(nodeFactory);
               } else {
                  composer.n0();
               }

               // These key objects are held in locals and reused by every nested node in this
               // case, so all nodes are written with the same five keys.
               TagFunctionB layoutKey = ComposeNodeKeys.layoutKey;
               ListUtilsKt.set(composer, layoutKey, rootLayout);
               TagFunctionB nodeRefKey = ComposeNodeKeys.nodeRefKey;
               ListUtilsKt.set(composer, nodeRefKey, rootRef);
               Integer rootKeyValue = rootKey;
               TagFunctionB hashCodeKey = ComposeNodeKeys.hashCodeKey;
               ListUtilsKt.set(composer, hashCodeKey, rootKeyValue);
               NodeInitializer initializerKey = ComposeNodeKeys.initializerKey;
               // The root block writes the key and runs the initializer as two separate calls. The
               // nested blocks below pass both keys to setCompositeKey in one call instead.
               ListUtilsKt.init(composer, initializerKey);
               TagFunctionB modifierKey = ComposeNodeKeys.modifierKey;
               ListUtilsKt.set(composer, modifierKey, rootMaterialized);
               // Loading takes precedence over errors. If isLoading and hasError are both true,
               // only the indicator branch runs and the error section is not built.
               boolean loading = ((MatchesUiState)uiState.getValue()).isLoading;
               AndroidContext colors = this.colors;
               if (loading) {
                  // Each of the three branches opens a group with its own distinct integer through
                  // a0. Each group is closed by a matching p(false), so every path through the
                  // branch balances its calls.
                  composer.a0(-156812558);
                  wl4 sectionBase = SizeModifiers.fillMaxWidth(emptyModifier, 1.0F);
                  ColumnLayout sectionLayout = ColumnMeasure.columnPolicy(verticalArrangement, centerAlignment, composer, 54);
                  int sectionKey = Long.hashCode(composer.T);
                  ComposeNodeRef sectionRef = composer.l();
                  wl4 sectionModifier = ExceptionUtilsKt.materialize(composer, sectionBase);
                  composer.e0();
                  if (composer.S) {
                     composer.k(nodeFactory);
                  } else {
                     composer.n0();
                  }

                  ListUtilsKt.set(composer, layoutKey, sectionLayout);
                  ListUtilsKt.set(composer, nodeRefKey, sectionRef);
                  ComposeTextHelper.setCompositeKey(sectionKey, composer, hashCodeKey, composer, initializerKey);
                  ListUtilsKt.set(composer, modifierKey, sectionModifier);
                  // The modifier chain is built from the inside out: the rounded clip of 10, then
                  // padding of 30 on the last two sides, then the density-scaled width of 10, then
                  // ir6.d with 1.0.
                  wl4 indicatorModifier = ir6.d(UtilityHelpers.scaleWidthByDensity(UtilityHelpers.scalePaddingByDensity(Telemetry.clipShape(emptyModifier, ShapeFactory.roundedCorners(10.0F)), 0.0F, 0.0F, 30.0F, 30.0F, composer, 51), 10.0F, composer), 1.0F);
                  IconResources.Icon(0.0F, 0, 2, colors.iconTint(), composer, indicatorModifier);
                  // p(true) closes the section node opened above, and p(false) closes the group
                  // opened by a0. Reversing this pair would unbalance the nesting.
                  composer.p(true);
                  composer.p(false);
               } else if (((MatchesUiState)uiState.getValue()).hasError) {
                  composer.a0(-156104735);
                  wl4 sectionBase = SizeModifiers.fillMaxWidth(emptyModifier, 1.0F);
                  ColumnLayout sectionLayout = ColumnMeasure.columnPolicy(verticalArrangement, centerAlignment, composer, 54);
                  int sectionKey = Long.hashCode(composer.T);
                  ComposeNodeRef sectionRef = composer.l();
                  wl4 sectionModifier = ExceptionUtilsKt.materialize(composer, sectionBase);
                  composer.e0();
                  if (composer.S) {
                     composer.k(nodeFactory);
                  } else {
                     composer.n0();
                  }

                  ListUtilsKt.set(composer, layoutKey, sectionLayout);
                  ListUtilsKt.set(composer, nodeRefKey, sectionRef);
                  ComposeTextHelper.setCompositeKey(sectionKey, composer, hashCodeKey, composer, initializerKey);
                  ListUtilsKt.set(composer, modifierKey, sectionModifier);
                  // The image and the message come from resources. The message is passed to vy2.b
                  // together with the image and a size scaled by font scale from 120.
                  PainterHolder emptyImage = IconResources.painterResource(R.drawable.empty_matches, 0, composer);
                  String message = TimerProvider.stringResource(R.string.error_match_not_found, composer);
                  long tint = IconColors.tintColor;
                  vy2.b(emptyImage, message, UtilityHelpers.scaleByFontScale(emptyModifier, 120.0F, composer, 54), tint, composer, 3080, 0);
                  // The same error string resource is loaded a second time, through the
                  // modifier-aware helper, for the visible text under the image.
                  String text = StringResourceHelper.stringResourceWithModifier(emptyModifier, 10.0F, composer, R.string.error_match_not_found, composer);
                  long textColor = colors.textColor();
                  FontWeightHolder weight = FontWeightHolder.normal;
                  // The text colour is taken from colors.textColor(), and the weight is normal.
                  // The remaining arguments are fixed values shared with the other error branches
                  // in this method.
                  FocusTraversal.Text(ir6.p(emptyModifier, null, 3), text, null, 0, weight, textColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0,
                          null, 0.0F, composer, 24582, 0, 4194252);
                  composer.p(true);
                  composer.p(false);
               } else {
                  // The list branch wraps its content in a box rather than a column, so the
                  // progress indicator below is layered in the same container as the list.
                  composer.a0(-154938236);
                  wl4 sectionBase = SizeModifiers.fillMaxWidth(emptyModifier, 1.0F);
                  k20 boxAlignment = AlignmentKeys.boxAlignment;
                  rg4 boxPolicy = BoxMeasure.boxPolicy(boxAlignment, false);
                  int sectionKey = Long.hashCode(composer.T);
                  ComposeNodeRef sectionRef = composer.l();
                  wl4 sectionModifier = ExceptionUtilsKt.materialize(composer, sectionBase);
                  composer.e0();
                  if (composer.S) {
                     composer.k(nodeFactory);
                  } else {
                     composer.n0();
                  }

                  ListUtilsKt.set(composer, layoutKey, boxPolicy);
                  ListUtilsKt.set(composer, nodeRefKey, sectionRef);
                  ComposeTextHelper.setCompositeKey(sectionKey, composer, hashCodeKey, composer, initializerKey);
                  ListUtilsKt.set(composer, modifierKey, sectionModifier);
                  // Unlike the other sections, this modifier starts from fullSize rather than
                  // emptyModifier.
                  wl4 listModifier = PaddingModifiers.backgroundShape(fullSize, 16.0F, 0.0F, 2);
                  hr spacing = new hr(8.0F, true, new mq((byte)13));
                  y85 contentPadding = PaddingModifiers.paddingValues(1, 0.0F);
                  // The single | is used instead of ||, so every change check runs on every pass,
                  // even after one has already returned true.
                  boolean invalid = composer.h(extras) | composer.h(manager) | composer.h(state) | composer.h(viewModel) | composer.f(uiState) | composer.h(scope);
                  Object content = composer.O();
                  // A fresh callback is built when any checked input changed or the composer
                  // yields ComposerEmpty.EMPTY. Otherwise the value returned by O is reused as it
                  // is.
                  if (invalid || content == empty) {
                     // MatchResultsCallback is built with tag 0 and receives the map, state,
                     // localization objects, view model and scope. colors is neither passed nor
                     // checked in this case.
                     content = new MatchResultsCallback(extras, uiState, manager, state, viewModel, scope, (byte)0);
                     composer.k0(content);
                  }

                  // The same listState is later passed to the slider, so both components work on
                  // one SuspendingSource.
                  ExceptionUtilsKt.Button(listModifier, listState, contentPadding, spacing, null, null, false, null, (hg2)content, composer, 24966, 488);
                  // The progress box is emitted after the list inside the same box node, and only
                  // while showProgress is true.
                  if (((MatchesUiState)uiState.getValue()).showProgress) {
                     composer.a0(-968437236);
                     // Full-width base modifier with a density-scaled top-start padding of 10,
                     // then the remaining three sides set to 0.
                     wl4 progressBase = UtilityHelpers.scalePaddingByDensity(ir6.d(emptyModifier, 1.0F), 10.0F, 0.0F, 0.0F, 0.0F, composer, 62);
                     rg4 progressPolicy = BoxMeasure.boxPolicy(boxAlignment, false);
                     int progressKey = Long.hashCode(composer.T);
                     ComposeNodeRef progressRef = composer.l();
                     wl4 progressModifier = ExceptionUtilsKt.materialize(composer, progressBase);
                     composer.e0();
                     if (composer.S) {
                        composer.k(nodeFactory);
                     } else {
                        composer.n0();
                     }

                     ListUtilsKt.set(composer, layoutKey, progressPolicy);
                     ListUtilsKt.set(composer, nodeRefKey, progressRef);
                     ComposeTextHelper.setCompositeKey(progressKey, composer, hashCodeKey, composer, initializerKey);
                     ListUtilsKt.set(composer, modifierKey, progressModifier);
                     wl4 indicatorModifier = UtilityHelpers.scaleUniformPadding(emptyModifier, 5.0F, composer, 54);
                     // This Icon gets different arguments from the loading indicator: 10.0, 48 and
                     // 0 instead of 0.0, 0 and 2.
                     IconResources.Icon(10.0F, 48, 0, colors.iconTint(), composer, indicatorModifier);
                     composer.p(true);
                     composer.p(false);
                  } else {
                     composer.a0(-967833728);
                     composer.p(false);
                  }

                  // This pair closes the box node and then the list branch's group.
                  composer.p(true);
                  composer.p(false);
               }

               // The slider column is emitted after whichever section ran, so it appears in the
               // loading, error and list states alike.
               wl4 sliderBase = ir6.o(ir6.d(emptyModifier, 1.0F));
               ColumnLayout sliderLayout = ColumnMeasure.columnPolicy(verticalArrangement, centerAlignment, composer, 54);
               int sliderKey = Long.hashCode(composer.T);
               ComposeNodeRef sliderRef = composer.l();
               wl4 sliderModifier = ExceptionUtilsKt.materialize(composer, sliderBase);
               composer.e0();
               if (composer.S) {
                  composer.k(nodeFactory);
               } else {
                  composer.n0();
               }

               ListUtilsKt.set(composer, layoutKey, sliderLayout);
               ListUtilsKt.set(composer, nodeRefKey, sliderRef);
               ComposeTextHelper.setCompositeKey(sliderKey, composer, hashCodeKey, composer, initializerKey);
               ListUtilsKt.set(composer, modifierKey, sliderModifier);
               // minValue, maxValue, label and options are each read through a separate getValue()
               // call.
               int minValue = ((MatchesUiState)uiState.getValue()).minValue;
               int maxValue = ((MatchesUiState)uiState.getValue()).maxValue;
               String label = ((MatchesUiState)uiState.getValue()).label;
               List options = ((MatchesUiState)uiState.getValue()).options;
               // Both handlers wrap the same view model and differ only in their byte tag, 1 or 2.
               // A change reported for viewModel rebuilds each handler on its own.
               boolean firstChanged = composer.h(viewModel);
               Object firstHandler = composer.O();
               if (firstChanged || firstHandler == empty) {
                  firstHandler = new EventForwarder(viewModel, (byte)1);
                  composer.k0(firstHandler);
               }

               hg2 onFirstChange = (hg2)firstHandler;
               // This is a second, separate change check. It is matched to its own O read, so the
               // two handlers never share a stored value.
               boolean secondChanged = composer.h(viewModel);
               Object secondHandler = composer.O();
               if (secondChanged || secondHandler == empty) {
                  secondHandler = new EventForwarder(viewModel, (byte)2);
                  composer.k0(secondHandler);
               }

               // The slider receives the same listState as the list, together with the two
               // handlers built above.
               FilterSlider.slider(minValue, maxValue, label, false, options, listState, 0.0F, 0, 0.0F, 0.0F, onFirstChange, (hg2)secondHandler, composer, 0, 968);
               // The first p(true) closes the slider column and the second closes the root column.
               composer.p(true);
               composer.p(true);
            } else {
               // Skipped path: none of the root, section or slider nodes is emitted.
               composer.U();
            }

            return unit;
         }
         case 1: {
            // Case 1 expects the eight-argument constructor. That constructor types the model as
            // MutableStateFlow2, and this case casts it to ReadState, so the object passed must be
            // both.
            MutableStateFlow2 uiState = (MutableStateFlow2)capturedSource;
            EventSink eventSink = (EventSink)capturedList;
            ReadState readState = (ReadState)capturedModel;
            FilterViewModel viewModel = (FilterViewModel)capturedScope;
            DialogState dialogState = (DialogState)capturedExtras;
            LocalizationManager manager = (LocalizationManager)capturedManager;
            LocalizationManager.State state = (LocalizationManager.State)capturedManagerState;
            ContentScope padding = (ContentScope)receiver;
            rs0 composerArg = (rs0)composerObject;
            int flags = (Integer)changedFlags;
            padding.getClass();
            if ((flags & 6) == 0) {
               flags |= ((li2)composerArg).f(padding) ? 4 : 2;
            }

            boolean shouldRun = (flags & 0x13) != 18;
            li2 composer = (li2)composerArg;
            if (composer.R(flags & 1, shouldRun)) {
               wl4 paddedModifier = PaddingModifiers.matchParentSize(emptyModifier, padding);
               FullSizeModifier fullSize = ir6.c;
               wl4 rootModifier = paddedModifier.d(fullSize);
               i20 centerAlignment = AlignmentKeys.centerAlignment;
               ColorScheme2 verticalArrangement = MathUtilsKt.verticalArrangement;
               ColumnLayout rootLayout = ColumnMeasure.columnPolicy(verticalArrangement, centerAlignment, composer, 54);
               int rootKey = Long.hashCode(composer.T);
               ComposeNodeRef rootRef = composer.l();
               wl4 rootMaterialized = ExceptionUtilsKt.materialize(composer, rootModifier);
               ComposeDefaults.defaults.getClass();
               composer.e0();
               if (composer.S) {
                  composer.k(nodeFactory);
               } else {
                  composer.n0();
               }

               TagFunctionB layoutKey = ComposeNodeKeys.layoutKey;
               ListUtilsKt.set(composer, layoutKey, rootLayout);
               TagFunctionB nodeRefKey = ComposeNodeKeys.nodeRefKey;
               ListUtilsKt.set(composer, nodeRefKey, rootRef);
               Integer rootKeyValue = rootKey;
               TagFunctionB hashCodeKey = ComposeNodeKeys.hashCodeKey;
               ListUtilsKt.set(composer, hashCodeKey, rootKeyValue);
               NodeInitializer initializerKey = ComposeNodeKeys.initializerKey;
               ListUtilsKt.init(composer, initializerKey);
               TagFunctionB modifierKey = ComposeNodeKeys.modifierKey;
               ListUtilsKt.set(composer, modifierKey, rootMaterialized);
               // For example, showEmpty true with a non-empty items list skips this first branch
               // and falls through to the showError check.
               boolean showEmpty = ((SaveFormState)uiState.getValue()).showEmpty;
               AndroidContext colors = this.colors;
               // When this condition holds, the section shows the same indicator modifier and Icon
               // arguments that the loading branches of the other cases use.
               if (showEmpty && ((SaveFormState)uiState.getValue()).items.isEmpty()) {
                  composer.a0(-1670374960);
                  ColumnLayout sectionLayout = ColumnMeasure.columnPolicy(verticalArrangement, centerAlignment, composer, 54);
                  int sectionKey = Long.hashCode(composer.T);
                  ComposeNodeRef sectionRef = composer.l();
                  // This section is sized directly by fullSize instead of a full-width base.
                  wl4 sectionModifier = ExceptionUtilsKt.materialize(composer, fullSize);
                  composer.e0();
                  if (composer.S) {
                     composer.k(nodeFactory);
                  } else {
                     composer.n0();
                  }

                  ListUtilsKt.set(composer, layoutKey, sectionLayout);
                  ListUtilsKt.set(composer, nodeRefKey, sectionRef);
                  ComposeTextHelper.setCompositeKey(sectionKey, composer, hashCodeKey, composer, initializerKey);
                  ListUtilsKt.set(composer, modifierKey, sectionModifier);
                  wl4 indicatorModifier = ir6.d(UtilityHelpers.scaleWidthByDensity(UtilityHelpers.scalePaddingByDensity(Telemetry.clipShape(emptyModifier, ShapeFactory.roundedCorners(10.0F)), 0.0F, 0.0F, 30.0F, 30.0F, composer, 51), 10.0F, composer), 1.0F);
                  IconResources.Icon(0.0F, 0, 2, colors.iconTint(), composer, indicatorModifier);
                  composer.p(true);
                  composer.p(false);
               } else if (((SaveFormState)uiState.getValue()).showError) {
                  composer.a0(-1669573486);
                  wl4 sectionBase = SizeModifiers.fillMaxWidth(emptyModifier, 1.0F);
                  ColumnLayout sectionLayout = ColumnMeasure.columnPolicy(verticalArrangement, centerAlignment, composer, 54);
                  int sectionKey = Long.hashCode(composer.T);
                  ComposeNodeRef sectionRef = composer.l();
                  wl4 sectionModifier = ExceptionUtilsKt.materialize(composer, sectionBase);
                  composer.e0();
                  if (composer.S) {
                     composer.k(nodeFactory);
                  } else {
                     composer.n0();
                  }

                  ListUtilsKt.set(composer, layoutKey, sectionLayout);
                  ListUtilsKt.set(composer, nodeRefKey, sectionRef);
                  ComposeTextHelper.setCompositeKey(sectionKey, composer, hashCodeKey, composer, initializerKey);
                  ListUtilsKt.set(composer, modifierKey, sectionModifier);
                  // This branch uses the filter-specific drawable and string resources, not the
                  // match ones used in the other cases.
                  PainterHolder emptyImage = IconResources.painterResource(R.drawable.empty_filters, 0, composer);
                  String message = TimerProvider.stringResource(R.string.no_saved_filter, composer);
                  long tint = IconColors.tintColor;
                  vy2.b(emptyImage, message, UtilityHelpers.scaleByFontScale(emptyModifier, 120.0F, composer, 54), tint, composer, 3080, 0);
                  String text = StringResourceHelper.stringResourceWithModifier(emptyModifier, 10.0F, composer, R.string.no_saved_filter, composer);
                  // The text colour here comes from colors.iconTint(), while the matching branches
                  // of cases 0, 2 and 3 use colors.textColor().
                  long textColor = colors.iconTint();
                  FontWeightHolder weight = FontWeightHolder.normal;
                  FocusTraversal.Text(ir6.p(emptyModifier, null, 3), text, null, 0, weight, textColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0,
                          null, 0.0F, composer, 24582, 0, 4194252);
                  composer.p(true);
                  composer.p(false);
               } else {
                  // The list branch opens no node of its own. Its group is closed by a single
                  // p(false) after the Button call.
                  composer.a0(-1668431942);
                  wl4 listModifier = SizeModifiers.fillMaxWidth(emptyModifier, 1.0F);
                  hr spacing = new hr(8.0F, true, new mq((byte)13));
                  // The content padding is 8 on every side, where the other cases use
                  // PaddingModifiers.paddingValues.
                  y85 contentPadding = new y85(8.0F, 8.0F, 8.0F, 8.0F);
                  // readState and eventSink are also checked here, because the NavRouteHandler
                  // built below captures them.
                  boolean invalid = composer.f(uiState) | composer.f(readState) | composer.h(viewModel) | composer.h(eventSink) | composer.h(dialogState) | composer.h(manager)
                          | composer.h(state);
                  Object content = composer.O();
                  if (invalid || content == empty) {
                     // NavRouteHandler is built with tag 2 and seven inputs in this order. Cases 2
                     // and 3 build the same class with tags 3 and 4 and a different argument
                     // order.
                     content = new NavRouteHandler(uiState, readState, viewModel, eventSink, dialogState, manager, state, (byte)2);
                     composer.k0(content);
                  }

                  // No list state is passed here, unlike the cases that share a SuspendingSource
                  // with a slider.
                  ExceptionUtilsKt.Button(listModifier, null, contentPadding, spacing, null, null, false, null, (hg2)content, composer, 24576, 490);
                  composer.p(false);
               }

               // This single p(true) closes the root column. There is no slider node in case 1, so
               // nothing else needs closing.
               composer.p(true);
            } else {
               composer.U();
            }

            return unit;
         }
         case 2: {
            // Case 2 follows the layout of case 0, but the state value must be a MatchUiState and
            // the model a MatchViewModel.
            MutableStateFlow2 uiState = (MutableStateFlow2)capturedSource;
            SuspendingSource listState = (SuspendingSource)capturedList;
            MatchViewModel viewModel = (MatchViewModel)capturedModel;
            ComposeScope scope = (ComposeScope)capturedScope;
            LinkedHashMap extras = (LinkedHashMap)capturedExtras;
            LocalizationManager manager = (LocalizationManager)capturedManager;
            LocalizationManager.State state = (LocalizationManager.State)capturedManagerState;
            ContentScope padding = (ContentScope)receiver;
            rs0 composerArg = (rs0)composerObject;
            int flags = (Integer)changedFlags;
            padding.getClass();
            if ((flags & 6) == 0) {
               flags |= ((li2)composerArg).f(padding) ? 4 : 2;
            }

            boolean shouldRun = (flags & 0x13) != 18;
            li2 composer = (li2)composerArg;
            if (composer.R(flags & 1, shouldRun)) {
               wl4 paddedModifier = PaddingModifiers.matchParentSize(emptyModifier, padding);
               FullSizeModifier fullSize = ir6.c;
               wl4 rootModifier = paddedModifier.d(fullSize);
               i20 centerAlignment = AlignmentKeys.centerAlignment;
               ColorScheme2 verticalArrangement = MathUtilsKt.verticalArrangement;
               ColumnLayout rootLayout = ColumnMeasure.columnPolicy(verticalArrangement, centerAlignment, composer, 54);
               int rootKey = Long.hashCode(composer.T);
               ComposeNodeRef rootRef = composer.l();
               wl4 rootMaterialized = ExceptionUtilsKt.materialize(composer, rootModifier);
               ComposeDefaults.defaults.getClass();
               composer.e0();
               if (composer.S) {
                  composer.k(nodeFactory);
               } else {
                  composer.n0();
               }

               TagFunctionB layoutKey = ComposeNodeKeys.layoutKey;
               ListUtilsKt.set(composer, layoutKey, rootLayout);
               TagFunctionB nodeRefKey = ComposeNodeKeys.nodeRefKey;
               ListUtilsKt.set(composer, nodeRefKey, rootRef);
               Integer rootKeyValue = rootKey;
               TagFunctionB hashCodeKey = ComposeNodeKeys.hashCodeKey;
               ListUtilsKt.set(composer, hashCodeKey, rootKeyValue);
               NodeInitializer initializerKey = ComposeNodeKeys.initializerKey;
               ListUtilsKt.init(composer, initializerKey);
               TagFunctionB modifierKey = ComposeNodeKeys.modifierKey;
               ListUtilsKt.set(composer, modifierKey, rootMaterialized);
               // The loading flag again takes precedence over hasError, exactly as in case 0.
               boolean loading = ((MatchUiState)uiState.getValue()).isLoading;
               AndroidContext colors = this.colors;
               if (loading) {
                  composer.a0(-578279442);
                  wl4 sectionBase = SizeModifiers.fillMaxWidth(emptyModifier, 1.0F);
                  ColumnLayout sectionLayout = ColumnMeasure.columnPolicy(verticalArrangement, centerAlignment, composer, 54);
                  int sectionKey = Long.hashCode(composer.T);
                  ComposeNodeRef sectionRef = composer.l();
                  wl4 sectionModifier = ExceptionUtilsKt.materialize(composer, sectionBase);
                  composer.e0();
                  if (composer.S) {
                     composer.k(nodeFactory);
                  } else {
                     composer.n0();
                  }

                  ListUtilsKt.set(composer, layoutKey, sectionLayout);
                  ListUtilsKt.set(composer, nodeRefKey, sectionRef);
                  ComposeTextHelper.setCompositeKey(sectionKey, composer, hashCodeKey, composer, initializerKey);
                  ListUtilsKt.set(composer, modifierKey, sectionModifier);
                  wl4 indicatorModifier = ir6.d(UtilityHelpers.scaleWidthByDensity(UtilityHelpers.scalePaddingByDensity(Telemetry.clipShape(emptyModifier, ShapeFactory.roundedCorners(10.0F)), 0.0F, 0.0F, 30.0F, 30.0F, composer, 51), 10.0F, composer), 1.0F);
                  IconResources.Icon(0.0F, 0, 2, colors.iconTint(), composer, indicatorModifier);
                  composer.p(true);
                  composer.p(false);
               } else if (((MatchUiState)uiState.getValue()).hasError) {
                  composer.a0(-577539441);
                  wl4 sectionBase = SizeModifiers.fillMaxWidth(emptyModifier, 1.0F);
                  ColumnLayout sectionLayout = ColumnMeasure.columnPolicy(verticalArrangement, centerAlignment, composer, 54);
                  int sectionKey = Long.hashCode(composer.T);
                  ComposeNodeRef sectionRef = composer.l();
                  wl4 sectionModifier = ExceptionUtilsKt.materialize(composer, sectionBase);
                  composer.e0();
                  if (composer.S) {
                     composer.k(nodeFactory);
                  } else {
                     composer.n0();
                  }

                  ListUtilsKt.set(composer, layoutKey, sectionLayout);
                  ListUtilsKt.set(composer, nodeRefKey, sectionRef);
                  ComposeTextHelper.setCompositeKey(sectionKey, composer, hashCodeKey, composer, initializerKey);
                  ListUtilsKt.set(composer, modifierKey, sectionModifier);
                  PainterHolder emptyImage = IconResources.painterResource(R.drawable.empty_matches, 0, composer);
                  String message = TimerProvider.stringResource(R.string.error_match_not_found, composer);
                  long tint = IconColors.tintColor;
                  vy2.b(emptyImage, message, UtilityHelpers.scaleByFontScale(emptyModifier, 120.0F, composer, 54), tint, composer, 3080, 0);
                  String text = StringResourceHelper.stringResourceWithModifier(emptyModifier, 10.0F, composer, R.string.error_match_not_found, composer);
                  long textColor = colors.textColor();
                  FontWeightHolder weight = FontWeightHolder.normal;
                  FocusTraversal.Text(ir6.p(emptyModifier, null, 3), text, null, 0, weight, textColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0,
                          null, 0.0F, composer, 24582, 0, 4194252);
                  composer.p(true);
                  composer.p(false);
               } else {
                  composer.a0(-576339710);
                  wl4 sectionBase = SizeModifiers.fillMaxWidth(emptyModifier, 1.0F);
                  k20 boxAlignment = AlignmentKeys.boxAlignment;
                  rg4 boxPolicy = BoxMeasure.boxPolicy(boxAlignment, false);
                  int sectionKey = Long.hashCode(composer.T);
                  ComposeNodeRef sectionRef = composer.l();
                  wl4 sectionModifier = ExceptionUtilsKt.materialize(composer, sectionBase);
                  composer.e0();
                  if (composer.S) {
                     composer.k(nodeFactory);
                  } else {
                     composer.n0();
                  }

                  ListUtilsKt.set(composer, layoutKey, boxPolicy);
                  ListUtilsKt.set(composer, nodeRefKey, sectionRef);
                  ComposeTextHelper.setCompositeKey(sectionKey, composer, hashCodeKey, composer, initializerKey);
                  ListUtilsKt.set(composer, modifierKey, sectionModifier);
                  wl4 listModifier = PaddingModifiers.backgroundShape(fullSize, 16.0F, 0.0F, 2);
                  hr spacing = new hr(8.0F, true, new mq((byte)13));
                  y85 contentPadding = PaddingModifiers.paddingValues(1, 0.0F);
                  // Unlike case 0, colors is among the checked inputs here, because the callback
                  // built below captures it.
                  boolean invalid = composer.f(uiState) | composer.h(colors) | composer.h(extras) | composer.h(manager) | composer.h(state) | composer.h(viewModel)
                          | composer.h(scope);
                  Object content = composer.O();
                  if (invalid || content == empty) {
                     // Tag 3 selects this case's use of NavRouteHandler. Its argument order starts
                     // with the map, unlike the tag-2 call in case 1.
                     content = new NavRouteHandler(extras, uiState, colors, manager, state, viewModel, scope, (byte)3);
                     composer.k0(content);
                  }

                  // The list and the slider below share listState, just as in case 0.
                  ExceptionUtilsKt.Button(listModifier, listState, contentPadding, spacing, null, null, false, null, (hg2)content, composer, 24966, 488);
                  if (((MatchUiState)uiState.getValue()).showProgress) {
                     composer.a0(-82670086);
                     wl4 progressBase = UtilityHelpers.scalePaddingByDensity(ir6.d(emptyModifier, 1.0F), 10.0F, 0.0F, 0.0F, 0.0F, composer, 62);
                     rg4 progressPolicy = BoxMeasure.boxPolicy(boxAlignment, false);
                     int progressKey = Long.hashCode(composer.T);
                     ComposeNodeRef progressRef = composer.l();
                     wl4 progressModifier = ExceptionUtilsKt.materialize(composer, progressBase);
                     composer.e0();
                     if (composer.S) {
                        composer.k(nodeFactory);
                     } else {
                        composer.n0();
                     }

                     ListUtilsKt.set(composer, layoutKey, progressPolicy);
                     ListUtilsKt.set(composer, nodeRefKey, progressRef);
                     ComposeTextHelper.setCompositeKey(progressKey, composer, hashCodeKey, composer, initializerKey);
                     ListUtilsKt.set(composer, modifierKey, progressModifier);
                     wl4 indicatorModifier = UtilityHelpers.scaleUniformPadding(emptyModifier, 5.0F, composer, 54);
                     IconResources.Icon(10.0F, 48, 0, colors.iconTint(), composer, indicatorModifier);
                     composer.p(true);
                     composer.p(false);
                  } else {
                     composer.a0(-82066578);
                     composer.p(false);
                  }

                  composer.p(true);
                  composer.p(false);
               }

               wl4 sliderBase = ir6.o(ir6.d(emptyModifier, 1.0F));
               ColumnLayout sliderLayout = ColumnMeasure.columnPolicy(verticalArrangement, centerAlignment, composer, 54);
               int sliderKey = Long.hashCode(composer.T);
               ComposeNodeRef sliderRef = composer.l();
               wl4 sliderModifier = ExceptionUtilsKt.materialize(composer, sliderBase);
               composer.e0();
               if (composer.S) {
                  composer.k(nodeFactory);
               } else {
                  composer.n0();
               }

               ListUtilsKt.set(composer, layoutKey, sliderLayout);
               ListUtilsKt.set(composer, nodeRefKey, sliderRef);
               ComposeTextHelper.setCompositeKey(sliderKey, composer, hashCodeKey, composer, initializerKey);
               ListUtilsKt.set(composer, modifierKey, sliderModifier);
               // The slider values are read from MatchUiState, so a state value of any other type
               // makes these casts throw.
               int minValue = ((MatchUiState)uiState.getValue()).minValue;
               int maxValue = ((MatchUiState)uiState.getValue()).maxValue;
               String label = ((MatchUiState)uiState.getValue()).label;
               List options = ((MatchUiState)uiState.getValue()).options;
               boolean firstChanged = composer.h(viewModel);
               Object firstHandler = composer.O();
               if (firstChanged || firstHandler == empty) {
                  // ResultEventRelay takes the place of EventForwarder. The two handlers differ
                  // only by their tag, 1 or 2.
                  firstHandler = new ResultEventRelay(viewModel, (byte)1);
                  composer.k0(firstHandler);
               }

               hg2 onFirstChange = (hg2)firstHandler;
               boolean secondChanged = composer.h(viewModel);
               Object secondHandler = composer.O();
               if (secondChanged || secondHandler == empty) {
                  secondHandler = new ResultEventRelay(viewModel, (byte)2);
                  composer.k0(secondHandler);
               }

               // The trailing integer arguments are the same as in case 0.
               FilterSlider.slider(minValue, maxValue, label, false, options, listState, 0.0F, 0, 0.0F, 0.0F, onFirstChange, (hg2)secondHandler, composer, 0, 968);
               composer.p(true);
               composer.p(true);
            } else {
               composer.U();
            }

            return unit;
         }
         case 3: {
            MutableStateFlow2 uiState = (MutableStateFlow2)capturedSource;
            SuspendingSource listState = (SuspendingSource)capturedList;
            // Case 3 casts the model to ProductFeedViewModel and each state value to
            // YesterdayUiState.
            ProductFeedViewModel viewModel = (ProductFeedViewModel)capturedModel;
            ComposeScope scope = (ComposeScope)capturedScope;
            LinkedHashMap extras = (LinkedHashMap)capturedExtras;
            LocalizationManager manager = (LocalizationManager)capturedManager;
            LocalizationManager.State state = (LocalizationManager.State)capturedManagerState;
            ContentScope padding = (ContentScope)receiver;
            rs0 composerArg = (rs0)composerObject;
            int flags = (Integer)changedFlags;
            padding.getClass();
            if ((flags & 6) == 0) {
               flags |= ((li2)composerArg).f(padding) ? 4 : 2;
            }

            boolean shouldRun = (flags & 0x13) != 18;
            // The skip bit is held in a local here, while cases 0 to 2 compute it inline. The
            // gating logic is the same.
            int skipFlag = flags & 1;
            li2 composer = (li2)composerArg;
            if (composer.R(skipFlag, shouldRun)) {
               wl4 paddedModifier = PaddingModifiers.matchParentSize(emptyModifier, padding);
               FullSizeModifier fullSize = ir6.c;
               wl4 rootModifier = paddedModifier.d(fullSize);
               i20 centerAlignment = AlignmentKeys.centerAlignment;
               ColorScheme2 verticalArrangement = MathUtilsKt.verticalArrangement;
               ColumnLayout rootLayout = ColumnMeasure.columnPolicy(verticalArrangement, centerAlignment, composer, 54);
               int rootKey = Long.hashCode(composer.T);
               ComposeNodeRef rootRef = composer.l();
               wl4 rootMaterialized = ExceptionUtilsKt.materialize(composer, rootModifier);
               ComposeDefaults.defaults.getClass();
               composer.e0();
               if (composer.S) {
                  composer.k(nodeFactory);
               } else {
                  composer.n0();
               }

               TagFunctionB layoutKey = ComposeNodeKeys.layoutKey;
               ListUtilsKt.set(composer, layoutKey, rootLayout);
               TagFunctionB nodeRefKey = ComposeNodeKeys.nodeRefKey;
               ListUtilsKt.set(composer, nodeRefKey, rootRef);
               Integer rootKeyValue = rootKey;
               TagFunctionB hashCodeKey = ComposeNodeKeys.hashCodeKey;
               ListUtilsKt.set(composer, hashCodeKey, rootKeyValue);
               NodeInitializer initializerKey = ComposeNodeKeys.initializerKey;
               ListUtilsKt.init(composer, initializerKey);
               TagFunctionB modifierKey = ComposeNodeKeys.modifierKey;
               ListUtilsKt.set(composer, modifierKey, rootMaterialized);
               boolean loading = ((YesterdayUiState)uiState.getValue()).isLoading;
               AndroidContext colors = this.colors;
               if (loading) {
                  composer.a0(1012686957);
                  // The loading section in this case is sized by fullSize, not by a full-width
                  // base as in cases 0 and 2.
                  ColumnLayout sectionLayout = ColumnMeasure.columnPolicy(verticalArrangement, centerAlignment, composer, 54);
                  int sectionKey = Long.hashCode(composer.T);
                  ComposeNodeRef sectionRef = composer.l();
                  wl4 sectionModifier = ExceptionUtilsKt.materialize(composer, fullSize);
                  composer.e0();
                  if (composer.S) {
                     composer.k(nodeFactory);
                  } else {
                     composer.n0();
                  }

                  ListUtilsKt.set(composer, layoutKey, sectionLayout);
                  ListUtilsKt.set(composer, nodeRefKey, sectionRef);
                  ComposeTextHelper.setCompositeKey(sectionKey, composer, hashCodeKey, composer, initializerKey);
                  ListUtilsKt.set(composer, modifierKey, sectionModifier);
                  wl4 indicatorModifier = ir6.d(UtilityHelpers.scaleWidthByDensity(UtilityHelpers.scalePaddingByDensity(Telemetry.clipShape(emptyModifier, ShapeFactory.roundedCorners(10.0F)), 0.0F, 0.0F, 30.0F, 30.0F, composer, 51), 10.0F, composer), 1.0F);
                  IconResources.Icon(0.0F, 0, 2, colors.iconTint(), composer, indicatorModifier);
                  composer.p(true);
                  composer.p(false);
               } else if (((YesterdayUiState)uiState.getValue()).hasError) {
                  composer.a0(1013381791);
                  wl4 sectionBase = SizeModifiers.fillMaxWidth(emptyModifier, 1.0F);
                  ColumnLayout sectionLayout = ColumnMeasure.columnPolicy(verticalArrangement, centerAlignment, composer, 54);
                  int sectionKey = Long.hashCode(composer.T);
                  ComposeNodeRef sectionRef = composer.l();
                  wl4 sectionModifier = ExceptionUtilsKt.materialize(composer, sectionBase);
                  composer.e0();
                  if (composer.S) {
                     composer.k(nodeFactory);
                  } else {
                     composer.n0();
                  }

                  ListUtilsKt.set(composer, layoutKey, sectionLayout);
                  ListUtilsKt.set(composer, nodeRefKey, sectionRef);
                  ComposeTextHelper.setCompositeKey(sectionKey, composer, hashCodeKey, composer, initializerKey);
                  ListUtilsKt.set(composer, modifierKey, sectionModifier);
                  PainterHolder emptyImage = IconResources.painterResource(R.drawable.empty_matches, 0, composer);
                  String message = TimerProvider.stringResource(R.string.error_match_not_found, composer);
                  long tint = IconColors.tintColor;
                  vy2.b(emptyImage, message, UtilityHelpers.scaleByFontScale(emptyModifier, 120.0F, composer, 54), tint, composer, 3080, 0);
                  String text = StringResourceHelper.stringResourceWithModifier(emptyModifier, 10.0F, composer, R.string.error_match_not_found, composer);
                  long textColor = colors.textColor();
                  FontWeightHolder weight = FontWeightHolder.normal;
                  FocusTraversal.Text(ir6.p(emptyModifier, null, 3), text, null, 0, weight, textColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0,
                          null, 0.0F, composer, 24582, 0, 4194252);
                  composer.p(true);
                  composer.p(false);
               } else {
                  composer.a0(1014565805);
                  wl4 sectionBase = SizeModifiers.fillMaxWidth(emptyModifier, 1.0F);
                  k20 boxAlignment = AlignmentKeys.boxAlignment;
                  rg4 boxPolicy = BoxMeasure.boxPolicy(boxAlignment, false);
                  int sectionKey = Long.hashCode(composer.T);
                  ComposeNodeRef sectionRef = composer.l();
                  wl4 sectionModifier = ExceptionUtilsKt.materialize(composer, sectionBase);
                  composer.e0();
                  if (composer.S) {
                     composer.k(nodeFactory);
                  } else {
                     composer.n0();
                  }

                  ListUtilsKt.set(composer, layoutKey, boxPolicy);
                  ListUtilsKt.set(composer, nodeRefKey, sectionRef);
                  ComposeTextHelper.setCompositeKey(sectionKey, composer, hashCodeKey, composer, initializerKey);
                  ListUtilsKt.set(composer, modifierKey, sectionModifier);
                  wl4 listModifier = PaddingModifiers.backgroundShape(fullSize, 16.0F, 0.0F, 2);
                  hr spacing = new hr(8.0F, true, new mq((byte)13));
                  y85 contentPadding = PaddingModifiers.paddingValues(1, 0.0F);
                  // These are the same checked inputs as in case 2, in the same order.
                  boolean invalid = composer.f(uiState) | composer.h(colors) | composer.h(extras) | composer.h(manager) | composer.h(state) | composer.h(viewModel)
                          | composer.h(scope);
                  Object content = composer.O();
                  if (invalid || content == empty) {
                     // Tag 4 distinguishes this construction from the tag-3 construction in case
                     // 2, which takes identical arguments.
                     content = new NavRouteHandler(extras, uiState, colors, manager, state, viewModel, scope, (byte)4);
                     composer.k0(content);
                  }

                  ExceptionUtilsKt.Button(listModifier, listState, contentPadding, spacing, null, null, false, null, (hg2)content, composer, 24966, 488);
                  if (((YesterdayUiState)uiState.getValue()).showProgress) {
                     composer.a0(-1579832150);
                     wl4 progressBase = UtilityHelpers.scalePaddingByDensity(ir6.d(emptyModifier, 1.0F), 10.0F, 0.0F, 0.0F, 0.0F, composer, 62);
                     rg4 progressPolicy = BoxMeasure.boxPolicy(boxAlignment, false);
                     int progressKey = Long.hashCode(composer.T);
                     ComposeNodeRef progressRef = composer.l();
                     wl4 progressModifier = ExceptionUtilsKt.materialize(composer, progressBase);
                     composer.e0();
                     if (composer.S) {
                        composer.k(nodeFactory);
                     } else {
                        composer.n0();
                     }

                     ListUtilsKt.set(composer, layoutKey, progressPolicy);
                     ListUtilsKt.set(composer, nodeRefKey, progressRef);
                     ComposeTextHelper.setCompositeKey(progressKey, composer, hashCodeKey, composer, initializerKey);
                     ListUtilsKt.set(composer, modifierKey, progressModifier);
                     wl4 indicatorModifier = UtilityHelpers.scaleUniformPadding(emptyModifier, 5.0F, composer, 54);
                     IconResources.Icon(10.0F, 48, 0, colors.iconTint(), composer, indicatorModifier);
                     composer.p(true);
                     composer.p(false);
                  } else {
                     composer.a0(-1579228642);
                     composer.p(false);
                  }

                  composer.p(true);
                  composer.p(false);
               }

               wl4 sliderBase = ir6.o(ir6.d(emptyModifier, 1.0F));
               ColumnLayout sliderLayout = ColumnMeasure.columnPolicy(verticalArrangement, centerAlignment, composer, 54);
               int sliderKey = Long.hashCode(composer.T);
               ComposeNodeRef sliderRef = composer.l();
               wl4 sliderModifier = ExceptionUtilsKt.materialize(composer, sliderBase);
               composer.e0();
               if (composer.S) {
                  composer.k(nodeFactory);
               } else {
                  composer.n0();
               }

               ListUtilsKt.set(composer, layoutKey, sliderLayout);
               ListUtilsKt.set(composer, nodeRefKey, sliderRef);
               ComposeTextHelper.setCompositeKey(sliderKey, composer, hashCodeKey, composer, initializerKey);
               ListUtilsKt.set(composer, modifierKey, sliderModifier);
               int minValue = ((YesterdayUiState)uiState.getValue()).minValue;
               int maxValue = ((YesterdayUiState)uiState.getValue()).maxValue;
               String label = ((YesterdayUiState)uiState.getValue()).label;
               List options = ((YesterdayUiState)uiState.getValue()).options;
               boolean firstChanged = composer.h(viewModel);
               Object firstHandler = composer.O();
               if (firstChanged || firstHandler == empty) {
                  // SelectionCallback wraps the ProductFeedViewModel, with tags 1 and 2 for the
                  // two slider handlers.
                  firstHandler = new SelectionCallback(viewModel, (byte)1);
                  composer.k0(firstHandler);
               }

               hg2 onFirstChange = (hg2)firstHandler;
               boolean secondChanged = composer.h(viewModel);
               Object secondHandler = composer.O();
               if (secondChanged || secondHandler == empty) {
                  secondHandler = new SelectionCallback(viewModel, (byte)2);
                  composer.k0(secondHandler);
               }

               // The trailing integer arguments are 3072 and 960 here, where cases 0 and 2 pass 0
               // and 968.
               FilterSlider.slider(minValue, maxValue, label, false, options, listState, 0.0F, 0, 0.0F, 0.0F, onFirstChange, (hg2)secondHandler, composer, 3072, 960);
               composer.p(true);
               composer.p(true);
            } else {
               composer.U();
            }

            return unit;
         }
         default: {
            // The default case expects the variant-4 constructor's layout. Because these casts are
            // unchecked against the constructor, other field layouts fail here at run time.
            hg2 onClick = (hg2)capturedSource;
            ArrayList matches = (ArrayList)capturedList;
            ReadState readState = (ReadState)capturedModel;
            String primaryText = (String)capturedScope;
            String secondaryText = (String)capturedExtras;
            List items = (List)capturedManager;
            // The MutableFlag is held through its ReadState type, because the loop only reads its
            // value.
            ReadState expandedFlag = (MutableFlag)capturedManagerState;
            ListScope itemScope = (ListScope)receiver;
            rs0 composerArg = (rs0)composerObject;
            int flags = (Integer)changedFlags;
            // A null ListScope receiver throws NullPointerException at this line.
            itemScope.getClass();
            // 0x11 is 17, so shouldRun is false only when bit 16 is set and bit 1 is clear. Flags
            // 16 give false, and flags 17 give 17 & 17 = 17, so true.
            boolean shouldRun = (flags & 0x11) != 16;
            int skipFlag = flags & 1;
            li2 composer = (li2)composerArg;
            if (composer.R(skipFlag, shouldRun)) {
               boolean clickChanged = composer.f(onClick);
               Object clickHandler = composer.O();
               if (clickChanged || clickHandler == empty) {
                  // The incoming onClick is wrapped in a ClickCallback with tag 12. The wrapper is
                  // rebuilt only when the change check on onClick returns true or the composer
                  // yields ComposerEmpty.EMPTY.
                  clickHandler = new ClickCallback(onClick, (byte)12);
                  composer.k0(clickHandler);
               }

               // The wrapped handler becomes part of the column's own modifier, not of the
               // individual items.
               wl4 clickModifier = ClickableHelper.clickable(emptyModifier, (hg2)clickHandler);
               // Unlike cases 0 to 3, this column uses the spaced arrangement and the column
               // alignment, with 0 as the last argument instead of 54.
               ColumnLayout columnLayout = ColumnMeasure.columnPolicy(MathUtilsKt.spacedArrangement, AlignmentKeys.columnAlignment, composer, 0);
               int columnKey = Long.hashCode(composer.T);
               ComposeNodeRef columnRef = composer.l();
               wl4 columnModifier = ExceptionUtilsKt.materialize(composer, clickModifier);
               ComposeDefaults.defaults.getClass();
               composer.e0();
               if (composer.S) {
                  composer.k(nodeFactory);
               } else {
                  composer.n0();
               }

               // The key objects are read straight from ComposeNodeKeys here, not through locals,
               // in the same order as the node blocks of the other cases.
               ListUtilsKt.set(composer, ComposeNodeKeys.layoutKey, columnLayout);
               ListUtilsKt.set(composer, ComposeNodeKeys.nodeRefKey, columnRef);
               Integer columnKeyValue = columnKey;
               ListUtilsKt.set(composer, ComposeNodeKeys.hashCodeKey, columnKeyValue);
               ListUtilsKt.init(composer, ComposeNodeKeys.initializerKey);
               ListUtilsKt.set(composer, ComposeNodeKeys.modifierKey, columnModifier);
               // The loop runs inside a single keyed group, which is closed by p(false) after the
               // last item.
               composer.a0(-1491811756);
               // Only the first four matches are shown.
               for (Match match : (List<Match>)ln0.g1(4, matches)) {
                  // The flag is read again for each item and unboxed to boolean. A null value here
                  // would throw NullPointerException.
                  boolean expanded = (Boolean)expandedFlag.getValue();
                  // The stability value of Match is shifted left six bits and combined with the
                  // constant 0x180000 to form the flags passed to MatchItem.
                  int matchFlags = Match.$stable << 6 | 0x180000;
                  // Every item receives the same readState, colors, texts and items list, with
                  // false as the seventh argument. Only match and the expanded value come from the
                  // loop.
                  MatchItemKt.MatchItem(readState, this.colors, match, primaryText, secondaryText, items, false, expanded, composer, matchFlags);
               }

               // p(false) closes the loop group, and p(true) closes the clickable column node.
               composer.p(false);
               composer.p(true);
            } else {
               composer.U();
            }

            return unit;
         }
      }
   }

   /**
    * Sets variant 1. The parameter order differs from the field order: colors comes last, and the
    * model is typed as MutableStateFlow2 while case 1 reads it as ReadState.
    */
   public MatchResultsContent(MutableStateFlow2 source, EventSink list, MutableStateFlow2 model, FilterViewModel scope, DialogState extras, LocalizationManager manager, LocalizationManager.State managerState, AndroidContext colors) {
      this.variant = 1;
      this.source = source;
      this.list = list;
      this.model = model;
      this.scope = scope;
      this.extras = extras;
      this.manager = manager;
      this.managerState = managerState;
      this.colors = colors;
   }

   /**
    * The variant is taken from the caller, and the model type ScreenViewModel must be narrowed to
    * the view model that the chosen case casts to. A byte outside 0 to 3 routes to default, whose
    * casts expect a different field layout.
    */
   public MatchResultsContent(MutableStateFlow2 source, AndroidContext colors, SuspendingSource list, ScreenViewModel model, ComposeScope scope, LinkedHashMap extras, LocalizationManager manager,
           LocalizationManager.State managerState, byte variant) {
      this.variant = variant;
      this.source = source;
      this.colors = colors;
      this.list = list;
      this.model = model;
      this.scope = scope;
      this.extras = extras;
      this.manager = manager;
      this.managerState = managerState;
   }
}
