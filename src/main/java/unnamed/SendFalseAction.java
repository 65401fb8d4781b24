/*
 * Callback that emits a BooleanEvent(false) to its event sink and returns Unit. Every kind,
 * including values other than 0 and 1, takes the same path, so the kind changes nothing
 * observable.
 */
package unnamed;

public final class SendFalseAction implements FloatSupplier {
    public final EventSink eventSink;
    public final byte kind;

    public SendFalseAction(EventSink eventSink, byte kind) {
        this.kind = kind;
        this.eventSink = eventSink;
    }

    @Override
    public final Object invoke() {
        Object result = Unit.INSTANCE;
        switch(this.kind) {
            case 0: {
                this.eventSink.emit(new BooleanEvent(false));
                return result;
            }
            case 1: {
                this.eventSink.emit(new BooleanEvent(false));
                return result;
            }
        }
        this.eventSink.emit(new BooleanEvent(false));
        return result;
    }
}
