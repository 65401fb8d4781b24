/*
 * Interface adding no members to RangeIterable, only a distinct type.
 */
package unnamed;

public interface ExtendedMarker extends RangeIterable {
}
