/*
 * Composable content for one keyed item of an animated visibility switch: it either skips its
 * group or rebuilds the item's call to ExceptionUtilsKt.animatedVisibility. It compares its key
 * with the state holder's visible value, target value and transition pair to pick a Result from
 * action and a TransitionState. Those values, a VisibilityState, a KeyFunction and a
 * TransitionEffect are kept in the composer's remembered slots, read in a fixed order on every
 * run.
 */
package unnamed;

public final class AnimatedVisibilityLambda extends LambdaBase implements SuspendFunction2 {

    public AnimatedVisibilityLambda(Object key, StateHolder stateHolder, ScopeKey scopeKey, Function1 action, Scope scope, Transition transitionKey, Content content) {
        super(2);
        this.key = key;
        this.stateHolder = stateHolder;
        this.scopeKey = scopeKey;
        this.action = action;
        this.scope = scope;
        this.transitionKey = transitionKey;
        this.content = content;
    }

    public final StateHolder stateHolder;
    public final Scope scope;
    public final Object key;
    public final ScopeKey scopeKey;
    public final Function1 action;
    public final Transition transitionKey;
    public final Content content;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerArgTyped = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // changedInput is false only when the low two bits of changed equal 2, e.g. changed = 6
        // gives 6 & 3 = 2; bit 0 goes to shouldExecute separately as forceFlag.
        boolean changedInput = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composer = (ComposerImpl) composerArgTyped;
        if (composer.shouldExecute(forceFlag, changedInput)) {
            StateHolder stateHolder = this.stateHolder;
            MutableStateFlow currentState = stateHolder.visibleState;
            MutableStateFlow targetState = stateHolder.targetState;
            Object currentValue = currentState.getValue();
            Object key = this.key;
            // The remember blocks below read composer slots in call order, so their order must
            // stay the same between runs; this one recomputes when the key-equals-visible flag
            // differs from last time or the slot is still EMPTY.
            boolean keyChanged = composer.changed(Objects2.equal(key, currentValue));
            Object result = composer.rememberedValue();
            Function1 action = this.action;
            ScopeKey scopeKey = this.scopeKey;
            EmptyValue empty = ComposerConstants.EMPTY;
            Scope scope = this.scope;
            // A showing key with a non-null scopeKey uses scopeKey; a key outside the transition
            // pair gets a new ScopeKey of scope, the pair's second element and the key; any other
            // key uses scope.
            if (keyChanged || result == empty) {
                if (Objects2.equal(key, currentState.getValue()) && scopeKey != null) {
                    result = (Result) action.invoke(scopeKey);
                } else if (!Objects2.equal(key, stateHolder.getTransitionPair().getSecond())
                        && !Objects2.equal(key, stateHolder.getTransitionPair().getFirst())) {
                    result = (Result) action.invoke(new ScopeKey(scope, stateHolder.getTransitionPair().getSecond(), key));
                } else {
                    result = (Result) action.invoke(scope);
                }
                composer.updateRememberedValue(result);
            }
            Result scopeResult = (Result) result;

            boolean isFirst = Objects2.equal(stateHolder.getTransitionPair().getFirst(), key);
            boolean isCurrent = Objects2.equal(key, currentState.getValue());
            // The non-short-circuit | makes both changed calls run every time, so the slot
            // sequence stays the same whichever flag differs.
            boolean stateChanged = composer.changed(isFirst) | composer.changed(isCurrent);
            Object fromState = composer.rememberedValue();
            // IDLE when the key is the pair's first element, or is the visible value with a
            // non-null scopeKey; otherwise the action result's transitionState, built from a
            // ScopeKey of scope, key and the pair's second element when the key is outside the
            // pair, else from scope.
            if (stateChanged || fromState == empty) {
                // Remembered transition state for this key
                fromState = !Objects2.equal(stateHolder.getTransitionPair().getFirst(), key)
                        && (!Objects2.equal(key, currentState.getValue()) || scopeKey == null)
                        ? !Objects2.equal(key, stateHolder.getTransitionPair().getSecond())
                                && !Objects2.equal(key, stateHolder.getTransitionPair().getFirst())
                                ? ((Result) action.invoke(new ScopeKey(scope, key, stateHolder.getTransitionPair().getSecond()))).transitionState
                                : ((Result) action.invoke(scope)).transitionState
                        : TransitionState.IDLE;
                composer.updateRememberedValue(fromState);
            }
            TransitionState toState = (TransitionState) fromState;

            Object transition = composer.rememberedValue();
            // Created only on the first run; later runs update its selected and animating flags
            // below instead.
            if (transition == empty) {
                transition = new VisibilityState(Objects2.equal(key, targetState.getValue()));
                composer.updateRememberedValue(transition);
            }
            VisibilityState state = (VisibilityState) transition;

            LayoutInfo layoutInfo = scopeResult.layoutInfo;
            ModifierChain modifier = new KeyedModifier(key, scopeResult.modifierSource.getModifier());
            boolean isActive = Objects2.equal(key, targetState.getValue());
            state.selectedState.setValue(isActive);
            // Visible A, target B and provider key C makes item A animating, while item B is not.
            boolean isAnimating = Objects2.equal(key, currentState.getValue())
                    && !Objects2.equal(key, targetState.getValue())
                    && !Objects2.equal(key, stateHolder.keyProvider.getKey());
            state.animatingState.setValue(isAnimating);
            ModifierChain chainedModifier = modifier.then(state);

            boolean itemChanged = composer.changed(key);
            Object keyFunctionRef = composer.rememberedValue();
            // Rebuilt only when the key changes, so the same function instance is passed on while
            // the key is stable.
            if (itemChanged || keyFunctionRef == empty) {
                keyFunctionRef = new KeyFunction(key, (byte) 0);
                composer.updateRememberedValue(keyFunctionRef);
            }
            Function1 keyFunction = (Function1) keyFunctionRef;

            boolean toStateChanged = composer.changedInstance(toState);
            Object effectRef = composer.rememberedValue();
            // A new effect is made whenever the remembered TransitionState instance differs from
            // the last run.
            if (toStateChanged || effectRef == empty) {
                effectRef = new TransitionEffect(toState);
                composer.updateRememberedValue(effectRef);
            }
            SuspendFunction2 effect = (SuspendFunction2) effectRef;

            Content contentLambda = ComposableLambdas.composableLambda(1831990167,
                    new ContentLambda(key, this.transitionKey, scope, this.content), composer);
            ExceptionUtilsKt.animatedVisibility(this.stateHolder, keyFunction, chainedModifier,
                    layoutInfo,
                    toState,
                    effect,
                    contentLambda,
                    composer,
                    100663296
            );
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
