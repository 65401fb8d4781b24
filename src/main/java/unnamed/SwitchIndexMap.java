/*
 * Maps DateUtils ordinals to the case numbers 1 to 7 of a switch, so ordinal 3 gives case 1 and
 * ordinal 1 gives case 7. The array has one slot per DateUtils constant, and any slot not assigned
 * stays 0.
 */
package unnamed;

public abstract class SwitchIndexMap {
    public static final int[] ordinalMap;

    static {
        int[] map = new int[DateUtils.values().length];
        ordinalMap = map;
        try {
            map[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
