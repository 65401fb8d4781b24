/*
 * Declares three constants, MustUse, ExplicitlyIgnorable and Unspecified, with no fields or
 * methods.
 */
package unnamed;

public enum UseRequirement {
    MustUse,
    ExplicitlyIgnorable,
    Unspecified
}
