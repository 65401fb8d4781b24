/*
 * Abstract factory making a TypeSupport from a Measurable and Constraints.
 */
package unnamed;

public abstract class NodeFactory {
   public abstract TypeSupport createNode(Measurable measurable, Constraints constraints);
}
