/*
 * Holds the two control points of a reflective curve-to path command as value data. equals and
 * hashCode cover all four coordinates, and toString prints them in constructor order.
 */
package unnamed;

public final class ReflectiveCurveToNode extends PathNode {
    public final float x1;
    public final float x2;
    public final float y1;
    public final float y2;

    /**
     * The parameters come in x1, y1, x2, y2 order, which differs from the order the fields are
     * declared in.
     */
    public ReflectiveCurveToNode(float x1, float y1, float x2, float y2) {
        super(2);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReflectiveCurveToNode)) {
            return false;
        }
        ReflectiveCurveToNode reflectiveCurveToNode = (ReflectiveCurveToNode) other;
        // Float.compare makes NaN equal to NaN, and treats 0.0f and -0.0f as different, so equal
        // nodes hash alike.
        return Float.compare(this.x1, reflectiveCurveToNode.x1) == 0 && Float.compare(this.y1, reflectiveCurveToNode.y1) == 0 && Float.compare(this.x2, reflectiveCurveToNode.x2) == 0 && Float.compare(this.y2, reflectiveCurveToNode.y2) == 0;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the hashes in the order x1, y1, x2, y2, multiplying by 31 between steps.
        return Float.hashCode(this.y2) + ToastUtils2.hashFloat(this.x2, ToastUtils2.hashFloat(this.y1, Float.hashCode(this.x1) * 31, 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = ToastUtils2.builderOf("ReflectiveCurveTo(x1=", this.x1, ", y1=", this.y1, ", x2=");
        builder.append(this.x2);
        builder.append(", y2=");
        builder.append(this.y2);
        builder.append(')');
        return builder.toString();
    }
}
