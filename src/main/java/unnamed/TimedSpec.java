/*
 * Timing interface whose default d returns duration plus delay in nanoseconds and ignores its
 * three bn arguments.
 */
package unnamed;

public interface TimedSpec extends xt7 {

    abstract int getDurationMillis();

    abstract int getDelayMillis();

    @Override
    default long d(bn initialValue, bn targetValue, bn initialVelocity) {
        // 300 ms of duration plus a 50 ms delay gives 350000000; the long factor keeps the product
        // from overflowing an int.
        return (getDurationMillis() + getDelayMillis()) * 1000000L;
    }

}
