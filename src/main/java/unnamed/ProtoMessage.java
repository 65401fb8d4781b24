/*
 * A lite message holding a bit field, a name string and an item list. One shared default instance
 * is created and registered with LiteMessageBase at class load. invokeOperation answers framework
 * requests by operation index. It can report initialization, give schema info, make a new empty
 * message or a builder, or return the default instance or the parser. The parser is created lazily
 * and shared by all callers.
 */
package unnamed;

public final class ProtoMessage extends LiteMessageBase {

    private static volatile MessageParser PARSER = null;

    private int bitField;
    private String name = "";
    private MessageList items = MessageLists.EMPTY;

    private static final ProtoMessage DEFAULT_INSTANCE;

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessageBase.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    @Override
    public final Object invokeOperation(int opCode, LiteMessageBase message) {
        // opCode is first turned into an index by OperationCodes. Index 1, and any index not
        // listed, goes to the default branch.
        int methodToInvoke = OperationCodes.indexOf(opCode);
        
        switch (methodToInvoke) {
            case 0:
                // Reports the message as initialized (1) in every case.
                return (byte) 1;
            case 2: {
                Object[] objects = new Object[] {
                    "",
                    "",
                    ""
                };
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ProtoMessage();
            }
            case 4: {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking. The volatile PARSER is read once without the lock and
                // read again inside it. This means only one DefaultParser is ever created and
                // published, even when threads race.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw null;
        }
    }
}
