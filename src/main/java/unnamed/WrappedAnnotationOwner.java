/*
 * Annotation owner tied to one FqName that holds no annotations: lookups return null and the
 * collection is always the shared empty list. Equality and hash code depend only on the name.
 */
package unnamed;

import java.util.Collection;

public final class WrappedAnnotationOwner extends AnnotationBase implements AnnotationOwner {
    public final FqName fqName;

    public WrappedAnnotationOwner(FqName fqName) {
        // Calling getClass() on the argument throws NullPointerException for null, so every
        // constructed owner has a name.
        fqName.getClass();
        this.fqName = fqName;
    }

    @Override
    public final Annotation findAnnotation(FqName fqName) {
        fqName.getClass();
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof WrappedAnnotationOwner) {
            FqName fqName = ((WrappedAnnotationOwner) o).fqName;
            if (Errors.areEqual(this.fqName, fqName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Collection getAnnotations() {
        return EmptyList.instance;
    }

    @Override
    public final int hashCode() {
        return fqName.hashCode();
    }

    @Override
    public final String toString() {
        return WrappedAnnotationOwner.class.getName() + ": " + fqName;
    }
}
