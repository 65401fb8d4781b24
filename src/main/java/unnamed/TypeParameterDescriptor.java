/*
 * Describes a type parameter: variance, reification, index, upper bounds, nullability, original
 * and containing declaration.
 */
package unnamed;

import java.util.List;

public interface TypeParameterDescriptor extends Annotated, Declaration2 {
   Variance getVariance();

   boolean isReified();

   TypeParameterDescriptor getOriginal();

   @Override
   Annotations getAnnotations();

   int getIndex();

   List getUpperBounds();

   boolean isMarkedNullable();

   ContainerDescriptor getContainingDeclaration();
}
