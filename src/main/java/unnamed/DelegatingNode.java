/*
 * Base for nodes that forward to a delegate node. info() returns the delegate's info, and
 * toString() reports the delegate under the key "delegate".
 */
package unnamed;

public abstract class DelegatingNode extends BaseNode {
    public abstract BaseNode getDelegate();

    @Override
    public NodeInfo info() {
        return this.getDelegate().info();
    }

    @Override // java.lang.Object
    public final String toString() {
        FieldDescriber helper = IntrinsicsKt.toStringHelper(this);
        helper.add(this.getDelegate(), "delegate");
        return helper.toString();
    }
}
