package unnamed;

/**
 * A composite interface combining both {@link StateCallback} and {@link hg2}.
 */
public interface CompositeCallback extends StateCallback, hg2 {
}
