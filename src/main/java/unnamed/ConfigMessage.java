/*
 * Holds a label string, an aya info object, a gva options object and an enabled flag, with
 * presence bits in bitField. The hasX methods test single bits, and the two object getters fall
 * back to aya.y() and gva.A() when their field is unset. q answers numbered requests from the ih8
 * base class: a marker byte, a schema object, a new instance, a builder, the shared default, or a
 * lazily built parser. The static block registers the default instance with ih8.m when the class
 * loads.
 */
package unnamed;

public final class ConfigMessage extends ih8 {

    private String label = "";
    /**
     * Presence bits: 1 for hasId, 2 for info, 4 for options, 8 for label; in the code here only
     * setLabel sets a bit.
     */
    private int bitField;
    private aya info;
    private gva options;
    private boolean enabled;

    public ConfigMessage() {
    }

    public final boolean hasId() {
        return (bitField & 1) != 0;
    }

    public final boolean hasInfo() {
        return (bitField & 2) != 0;
    }

    public final boolean hasOptions() {
        return (bitField & 4) != 0;
    }

    public final boolean hasLabel() {
        return (bitField & 8) != 0;
    }

    public static ConfigMessage getDefaultInstance() {
        return defaultInstance;
    }

    public final aya getInfo() {
        aya value = info;
        // Falls back to aya.y() rather than returning the unset null field.
        return value == null ? aya.y() : value;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getLabel() {
        return label;
    }

    public final gva getOptions() {
        gva value = options;
        return value == null ? gva.A() : value;
    }

    public void setLabel(String value) {
        // Sets presence bit 8 before storing the value, so hasLabel reports true even when the
        // label is set to an empty string.
        bitField |= 8;
        this.label = value;
    }

    @Override
    public final Object q(int i) {
        // Shifts the 1-based request code to a 0-based case: i = 7 lands on case 6 and returns the
        // parser, while i = 2 reaches case 1, which is not listed, so it falls to the default and
        // throws NullPointerException.
        switch (i - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", "", "", ""};
                return new ik8(defaultInstance,
                        "",
                        objects);
            }
            case 3: {
                return new ConfigMessage();
            }
            case 4: {
                return new rta(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
            case 6: {
                // The volatile field is read once without locking; the second read inside the lock
                // stops two threads from each creating a parser.
                ak8 parser1 = parser;
                if (parser1 == null) {
                    synchronized (ConfigMessage.class) {
                        parser1 = parser;
                        if (parser1 == null) {
                            parser1 = new eh8(defaultInstance);
                            parser = parser1;
                        }
                    }
                }
                return parser1;
            }
            default: {
                throw null;
            }
        }
    }

    private static volatile ak8 parser;
    private static final ConfigMessage defaultInstance = new ConfigMessage();

    static {
        // Static initializers run in textual order, so defaultInstance already exists when this
        // call registers it.
        ih8.m(ConfigMessage.class, defaultInstance);
    }
}
