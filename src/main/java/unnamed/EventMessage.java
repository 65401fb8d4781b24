/*
 * Lite protobuf message whose single default instance is created and registered when the class
 * loads; dispatch(n) answers the runtime's numbered requests from that instance.
 */
package unnamed;

public final class EventMessage extends GeneratedMessageLite2 {
    private static final EventMessage DEFAULT_INSTANCE;
    private PayloadData payload_;
    private int flags_;
    private long timestamp_;

    static {
        DEFAULT_INSTANCE = new EventMessage();
        GeneratedMessageLite2.registerDefaultInstance(EventMessage.class, EventMessage.DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int n) {
        // Cases are keyed on n - 1: n = 1 returns 1, n = 3 the message info, n = 4 a fresh
        // instance, n = 5 a builder on the default, and n = 6 the default itself. Any other n,
        // such as 2, throws a NullPointerException.
        switch(n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] fields = {"", "", ""};
                return new RawMessageInfo(EventMessage.DEFAULT_INSTANCE, "", fields);
            }
            case 3: {
                return new EventMessage();
            }
            case 4: {
                return new EventMessageBuilder(EventMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return EventMessage.DEFAULT_INSTANCE;
            }
        }
        throw null;
    }
}
