/*
 * Renders one of two screens, chosen by which constructor built the object. With $id 0 it shows a
 * match's markets list, fed by three callbacks that wrap the analytics flags. With $id 1 it shows
 * paywall content for the current exit-offer state. The Object-typed fields are shared slots whose
 * real type depends on $id, and invoke casts them back. Callbacks are cached in the composer's
 * remembered values so they survive recomposition, and the Activity callback is rebuilt when the
 * activity instance changes.
 */
package unnamed;

import android.app.Activity;

import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match;

public final class MatchAdContent implements ComposableSlot {
    /**
     * Set to 0 by the match-analysis constructor and to 1 by the paywall constructor. invoke
     * treats any value other than 0 as the paywall branch.
     */
    public final byte $id;
    /**
     * A shared slot that holds a ComposeScope when $id is 0 and an Activity when $id is 1.
     */
    public final Object $onOddsInputInteraction;
    public final ContextHolder $viewModel;
    public final MutableStateFlow2 $state;
    public final Object $analyticsType;
    public final Object $analyticsUntil;
    public final boolean $enableInteractionTracking;
    public final MutableFlag $analyticsPayload;

    /**
     * Stores onDismissRequest in $analyticsUntil and analyticsType in $analyticsType. Branch 0
     * wraps these as the suspend callback and the second Function1.
     */
    public MatchAdContent(MutableStateFlow2 state, MatchAnalysisViewModel viewModel, boolean enableInteractionTracking, ComposeScope onOddsInputInteraction, MutableFlag analyticsPayload, MutableFlag analyticsType, MutableFlag onDismissRequest) {
        this.$id = 0;
        this.$state = state;
        this.$viewModel = viewModel;
        this.$enableInteractionTracking = enableInteractionTracking;
        this.$onOddsInputInteraction = onOddsInputInteraction;
        this.$analyticsPayload = analyticsPayload;
        this.$analyticsType = analyticsType;
        this.$analyticsUntil = onDismissRequest;
    }

    /**
     * Stores the Activity in $onOddsInputInteraction, entryPoint in $analyticsType,
     * onPaywallRequired in $analyticsUntil and onBannerRefreshed in $analyticsPayload. Branch 1
     * casts the first three back to Activity and String.
     */
    public MatchAdContent(MutableStateFlow2 state, PaywallViewModel viewModel, Activity onPaywallButtonClick, String entryPoint, String onPaywallRequired, boolean trackingAllowed, MutableFlag onBannerRefreshed) {
        this.$id = 1;
        this.$state = state;
        this.$viewModel = viewModel;
        this.$onOddsInputInteraction = onPaywallButtonClick;
        this.$analyticsType = entryPoint;
        this.$analyticsUntil = onPaywallRequired;
        this.$enableInteractionTracking = trackingAllowed;
        this.$analyticsPayload = onBannerRefreshed;
    }

    @Override // unnamed.ComposableSlot
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        byte b = this.$id;
        Unit unit = Unit.INSTANCE;
        // A sentinel compared by identity with each remembered value, to tell when nothing has
        // been stored yet.
        ActivityOption empty = ComposerEmpty.EMPTY;
        // Starts false, and only the paywall branch may set it to true before passing it to
        // shouldExecute.
        boolean z = false;
        MutableFlag analyticsPayload = this.$analyticsPayload;
        Object analyticsUntil = this.$analyticsUntil;
        Object analyticsType = this.$analyticsType;
        Object onOddsInputInteraction = this.$onOddsInputInteraction;
        ContextHolder contextHolder = this.$viewModel;
        switch (b) {
            case 0:
                MatchAnalysisViewModel matchAnalysisViewModel = (MatchAnalysisViewModel) contextHolder;
                ComposeScope composeScope = (ComposeScope) onOddsInputInteraction;
                MutableFlag typeFlag = (MutableFlag) analyticsType;
                MutableFlag untilFlag = (MutableFlag) analyticsUntil;
                Match match = (Match) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                match.getClass();
                // records whether the match argument changed when the caller did not say
                if ((flags & 6) == 0) {
                    // When bits 6 carry no change information, the composer compares the match and
                    // adds 4 if it changed and 2 if not. Bit 8 chooses an instance comparison
                    // instead of a value comparison. For example, flags 0 with a changed match
                    // becomes 4.
                    flags |= ((flags & 8) == 0 ? ((ComposerImpl) composer).changed(match) : ((ComposerImpl) composer).changedInstance(match)) ? 4 : 2;
                }
                // Execution may be skipped only when the masked bits equal 18, meaning the
                // unchanged flag 2 plus 16. For example, flags 4 gives 4 & 19 = 4, so the body
                // must run.
                boolean execute = (flags & 19) != 18 ? true : z;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags & 1, execute)) {
                    // Each remembered block reads and writes the composer's next stored value in
                    // call order. Reordering or conditionally skipping these three blocks would
                    // pair a stored callback with the wrong cast.
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == empty) {
                        remembered = new FlagCallback(analyticsPayload, (byte) 25);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    final Function1 function1 = (Function1) remembered;
                    Object remembered2 = composerImpl.rememberedValue();
                    if (remembered2 == empty) {
                        remembered2 = new FlagCallback(typeFlag, (byte) 26);
                        composerImpl.updateRememberedValue(remembered2);
                    }
                    final Function1 function12 = (Function1) remembered2;
                    Object remembered3 = composerImpl.rememberedValue();
                    if (remembered3 == empty) {
                        remembered3 = new FlagSuspendCallback(untilFlag, (byte) 3);
                        composerImpl.updateRememberedValue(remembered3);
                    }
                    final SuspendFunction2 suspendFunction2 = (SuspendFunction2) remembered3;
                    // flags & 14 passes the match's change bits on to the list, combined with
                    // fixed bits. The three cached callbacks are passed in the same order they
                    // were created.
                    MatchMarketsSection.MatchMarketsList(match, this.$state, matchAnalysisViewModel, this.$enableInteractionTracking, composeScope, function1, function12, suspendFunction2, composerImpl, 0xdb0000 | Match.$stable | (flags & 14) | 0x8200);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            default:
                PaywallViewModel paywallViewModel = (PaywallViewModel) contextHolder;
                Activity activity = (Activity) onOddsInputInteraction;
                String entryPoint = (String) analyticsType;
                String onPaywallRequired = (String) analyticsUntil;
                ContentScope contentScope = (ContentScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                final int flags2 = ((Integer) flagsArg).intValue();
                contentScope.getClass();
                // Execution may be skipped only when the masked flags equal 16. For example, flags
                // 17 sets z to true.
                if ((flags2 & 17) != 16) {
                    z = true;
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.shouldExecute(flags2 & 1, z)) {
                    // The flow is read on each executed pass and must hold an ExitOfferState, or
                    // the cast throws.
                    ExitOfferState value = (ExitOfferState) this.$state.getValue();
                    Object remembered4 = composerImpl2.rememberedValue();
                    if (remembered4 == empty) {
                        remembered4 = new FlagSupplier(analyticsPayload, (byte) 22);
                        composerImpl2.updateRememberedValue(remembered4);
                    }
                    final FloatSupplier floatSupplier = (FloatSupplier) remembered4;
                    // The non-short-circuit | runs both comparisons on every pass, so neither
                    // check is left out when the first reports a change.
                    boolean changed = composerImpl2.changed(null) | composerImpl2.changedInstance(activity);
                    Object remembered5 = composerImpl2.rememberedValue();
                    // The Activity callback is rebuilt when the activity instance changes, so it
                    // never keeps a stale activity. The payload supplier above is built only once.
                    if (changed || remembered5 == empty) {
                        remembered5 = new ActivityCallback(activity, (byte) 8);
                        composerImpl2.updateRememberedValue(remembered5);
                    }
                    // Receives the state, view model, activity, both strings, the tracking switch
                    // and both suppliers.
                    ViewModelKt.content(value, paywallViewModel, activity, entryPoint, onPaywallRequired, this.$enableInteractionTracking, floatSupplier, (FloatSupplier) remembered5, composerImpl2, 1576008);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
