/*
 * Holds a default RangeSpec built at class load and tests whether a value lies inside a span's
 * range.
 */
package unnamed;

public abstract class TimeRangeUtils {
    public static final RangeSpec DEFAULT_RANGE;

    static {
        Precision precision = new Precision((byte)5);
        DEFAULT_RANGE = new RangeSpec(precision, (byte)0);
    }

    public static final boolean contains(TextLayoutRef span, long value) {
        boolean result = false;
        // A null span or a span without a range gives false rather than throwing.
        if(span != null) {
            TimeRange range = span.getRange();
            if(range != null) {
                result = range.includes(value);
            }
        }

        return result;
    }
}
