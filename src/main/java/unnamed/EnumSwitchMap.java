/*
 * Builds a table from DateUtils ordinals to branch numbers 1 through 7, sized by the enum's value
 * count. Each assignment sits in its own try, so a NoSuchFieldError on one entry leaves the others
 * filled. Any slot that is never assigned keeps the value 0.
 */
package unnamed;

public abstract class EnumSwitchMap {

    // Maps each ordinal to its branch number
    public static final int[] ordinalMap = new int[DateUtils.values().length];

    static {
        try {
            // Ordinal 3 maps to branch 1; the later assignments give, for example, ordinal 0
            // branch 6 and ordinal 1 branch 7.
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError unused) {
        }
    }

}
