/*
 * Offers static helpers: reading and writing fields of a flat int array split into five-int
 * groups, checking a composition reference, and a binary search over a list of RefreshSignal
 * entries in which negative values wrap around by a given length.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public abstract class ArrayUtilsKt {

    // Each group occupies five ints in the array.
    public static final int getSlotCount(int group, int[] groups) {
        // Counts the set bits from bit 28 upward in the group's second int and adds the group's
        // fifth int. For example, bits 28 and 29 set and a fifth int of 3 give 2 + 3 = 5.
        return Integer.bitCount(groups[(group * 5) + 1] >> 28) + groups[(group * 5) + 4];
    }

    public static final void setSlotValue(int group, int value, int[] groups) {
        int address = (group * 5) + 1;
        // The mask 0xfc000000 keeps bits 26–31 and replaces the low 26 bits with value. The value
        // is ORed in, so it must fit in 26 bits or it changes the kept bits.
        groups[address] = value | groups[address] & 0xfc000000;
    }

    public static final TrackedComposition requireComposition(TrackedComposition composition) {
        TrackedComposition checked = composition instanceof TrackedComposition ? composition : null;
        if (checked != null) {
            return checked;
        }
        // The parameter already has this type, so the instanceof test fails only for null.
        ComposeErrors.error("Inconsistent composition");
        CoroutineDispatcher2.fail();
        return null;
    }

    public static final void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    /**
     * Before comparing, a negative stored value has length added, so with length 10 a value of -3
     * compares as 7. A hit returns its index; a miss returns -(insertion point + 1), so a target
     * above all three entries ends with low = 3 and returns -4.
     */
    public static final int searchRange(ArrayList list, int target, int length) {
        int high = list.size() - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int value = ((RefreshSignal) list.get(mid)).value;
            if (value < 0) {
                value += length;
            }
            int compare = Objects2.compare(value, target);
            if (compare < 0) {
                low = mid + 1;
            } else {
                if (compare <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    public static final int binarySearch(ArrayList list, int target, int length) {
        int found = searchRange(list, target, length);
        // Turns a miss back into its insertion point (-4 becomes 3), so the result is a position
        // either way and the caller cannot tell a hit from a miss.
        return found >= 0 ? found : -(found + 1);
    }
}
