/*
 * Defines the Boolean type descriptor and a shared BOOLEAN instance built with
 * TypeConstants.BOOLEAN_CHECK.
 */
package unnamed;

public final class BooleanType extends TypeDescriptor {
    public static final BooleanType BOOLEAN = new BooleanType("Boolean", TypeConstants.BOOLEAN_CHECK);

    public BooleanType(String name, TypeCheck check) {
        super(name, check);
    }
}
