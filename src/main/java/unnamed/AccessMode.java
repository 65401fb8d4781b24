/*
 * Two-valued enum separating read-only from mutable access; constant order fixes the ordinals.
 */
package unnamed;

public enum AccessMode {
    READ_ONLY,
    MUTABLE
}
