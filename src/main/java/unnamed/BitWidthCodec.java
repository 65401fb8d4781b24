/*
 * Holds a fixed set of codec parameters and picks a bit width from size inputs. The scale
 * constructor fixes kind at 3 and mask at Long.MIN_VALUE, while the mask constructor leaves scale
 * at Double.MIN_VALUE.
 */
package unnamed;

public final class BitWidthCodec {
    public final int offset;
    public final int kind;
    public final int count;
    public final double scale;
    public final long mask;

    public BitWidthCodec(int offset, int kind, int count, long mask) {
        this.offset = offset;
        this.kind = kind;
        this.count = count;
        this.mask = mask;
        this.scale = Double.MIN_VALUE;
    }

    public BitWidthCodec(double scale, int offset, int count) {
        this.offset = offset;
        this.kind = 3;
        this.count = count;
        this.scale = scale;
        this.mask = Long.MIN_VALUE;
    }

    /**
     * For types above 3 other than 26, tries the steps 1, 2, 4, 8, 16 and 32 in order and returns
     * the first computed width w for which 2 to the power w equals the step; if none matches it
     * returns 3. All other types return minForDistance unchanged.
     */
    public static int computeBitWidth(int type, int minForDistance, int minForPrefix, int minForMax, long diffLowMax) {
        if (type > 3 && type != 26) {
            for (int mantissaBits = 1; mantissaBits <= 32; mantissaBits *= 2) {
                // minForPrefix is rounded up to a multiple of mantissaBits
                int bitWidth = BitWidths.widthOf(minForMax * mantissaBits + ((~minForPrefix + 1 & mantissaBits - 1) + minForPrefix) - diffLowMax);
                // For steps 1 to 32 this matches only when bitWidth is 0, 1, 2, 3, 4 or 5
                // respectively.
                if (1L << bitWidth == mantissaBits) {
                    return bitWidth;
                }
            }
            return 3;
        }
        return minForDistance;
    }
}
