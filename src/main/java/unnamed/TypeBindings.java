/*
 * Holds a TypeRef together with a map of bindings; both final fields keep the references passed to
 * the constructor.
 */
package unnamed;

import java.util.Map;

public final class TypeBindings {

    public final TypeRef type;
    public final Map bindings;

    public TypeBindings(TypeRef type, Map bindings) {
        this.type = type;
        this.bindings = bindings;
    }

}
