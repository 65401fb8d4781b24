/*
 * Interface holding one shared LazyValue, built by LazyValues.cached over a DefaultFactory.
 */
package unnamed;

public interface LazyHolder {
    LazyValue lazyValue = LazyValues.cached(new DefaultFactory((byte) 13));
}
