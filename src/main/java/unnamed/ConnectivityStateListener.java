/*
 * Receives subchannel state changes and, depending on the kind byte, fans them out to two
 * listeners, relays them behind a suppress switch, or drives a first-pick balancer. Owner and
 * delegate are untyped and cast per kind, so the kind must match what was passed: kind 0 needs a
 * StateForwarder owner, kind 1 a PendingStateRelay, and any other a FirstPickBalancer owner with a
 * CloseableUtils delegate. In the balancer path each accepted state yields a picker, which is
 * stored together with the state and pushed to the helper.
 */
package unnamed;

public final class ConnectivityStateListener implements SubchannelStateCallback {
    public final byte kind;
    public final Object owner;
    public final Object delegate;

    public ConnectivityStateListener(Object owner, Object delegate, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onSubchannelState(StateInfo stateInfo) {
        Picker picker;
        switch(this.kind) {
            case 0: {
                ((SubchannelStateCallback) this.delegate).onSubchannelState(stateInfo);
                ((StateForwarder) this.owner).listener.onSubchannelState(stateInfo);
                return;
            }
            case 1: {
                PendingStateRelay relay = (PendingStateRelay) this.owner;
                // The latest state is recorded even while suppressed, so the relay holds it even
                // when nothing is forwarded.
                relay.lastState = stateInfo;
                if(!relay.suppressed) {
                    ((SubchannelStateCallback) this.delegate).onSubchannelState(stateInfo);
                }
                return;
            }
            default: {
                FirstPickBalancer balancer = (FirstPickBalancer) this.owner;
                FlowUtils helper = balancer.helper;
                CloseableUtils subchannel = (CloseableUtils) this.delegate;
                ChannelState newState = stateInfo.state;
                // SHUTDOWN is dropped entirely: no refresh, no new picker, and currentState keeps
                // its previous value.
                if(newState != ChannelState.SHUTDOWN) {
                    if(newState == ChannelState.TRANSIENT_FAILURE || newState == ChannelState.IDLE) {
                        helper.refreshNameResolution();
                    }
                    // While the balancer sits in TRANSIENT_FAILURE, CONNECTING is ignored and IDLE
                    // only triggers a reconnect, so the failure picker stays in place until some
                    // other state arrives.
                    if(balancer.currentState == ChannelState.TRANSIENT_FAILURE) {
                        if(newState == ChannelState.CONNECTING) {
                            return;
                        }
                        if(newState == ChannelState.IDLE) {
                            balancer.requestConnection();
                            return;
                        }
                    }
                    // The state's ordinal picks the picker; an ordinal above 3 reaches rejectState
                    // and returns before currentState or the helper is touched.
                    switch(newState.ordinal()) {
                        case 0: {
                            picker = new FixedPicker(PickOutcome.NO_RESULT);
                            break;
                        }
                        case 1: {
                            picker = new FixedPicker(PickOutcome.withSubchannel(subchannel, null));
                            break;
                        }
                        case 2: {
                            picker = new FixedPicker(PickOutcome.withError(stateInfo.status));
                            break;
                        }
                        case 3: {
                            picker = new ConnectPicker(balancer, subchannel);
                            break;
                        }
                        default: {
                            Checks.rejectState(newState, "Unsupported state:");
                            return;
                        }
                    }
                    // currentState is written before the helper is told, so the failure check
                    // above sees the new state on the next call.
                    balancer.currentState = newState;
                    helper.updateBalancingState(newState, picker);
                }
            }
        }
    }
}
