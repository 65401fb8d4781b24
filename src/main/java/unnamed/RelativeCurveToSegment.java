/*
 * Stores the six offsets of a relative cubic curve segment and gives it value equality, hashing
 * and readable text.
 */
package unnamed;

/** Relative cubic curve path segment. */
public final class RelativeCurveToSegment extends jd5 {
	public final float dx1;

	public final float dx2;

	public final float dx3;

	public final float dy1;

	public final float dy2;

	public final float dy3;

	public RelativeCurveToSegment(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
		super(2);
		this.dx1 = dx1;
		this.dy1 = dy1;
		this.dx2 = dx2;
		this.dy2 = dy2;
		this.dx3 = dx3;
		this.dy3 = dy3;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RelativeCurveToSegment)) {
			return false;
		}
		RelativeCurveToSegment intGaugeMetric = (RelativeCurveToSegment) obj;
		// Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, so segments
		// with NaN offsets compare equal, unlike with ==.
		if (Float.compare(this.dx1, intGaugeMetric.dx1) != 0) {
			return false;
		}
		if (Float.compare(this.dy1, intGaugeMetric.dy1) != 0) {
			return false;
		}
		if (Float.compare(this.dx2, intGaugeMetric.dx2) != 0) {
			return false;
		}
		if (Float.compare(this.dy2, intGaugeMetric.dy2) != 0) {
			return false;
		}
		if (Float.compare(this.dx3, intGaugeMetric.dx3) != 0) {
			return false;
		}
		return Float.compare(this.dy3, intGaugeMetric.dy3) == 0;
	}

	@Override
	public final int hashCode() {
		// Folds dx1, dy1, dx2, dy2, dx3, dy3 in that order through mix with 31, using the same
		// fields equals compares, so equal segments hash alike.
		return Float.hashCode(this.dy3) + ToastUtils2.mix(this.dx3, ToastUtils2.mix(this.dy2, ToastUtils2.mix(this.dx2, ToastUtils2.mix(this.dy1, Float.hashCode(this.dx1) * 31, 31), 31), 31), 31);
	}

	@Override
	public final String toString() {
		// Produces text such as RelativeCurveTo(dx1=1.0, dy1=2.0, dx2=…).
		return ToastUtils2.startBuilder("RelativeCurveTo(dx1=", this.dx1, ", dy1=", this.dy1, ", dx2=").append(this.dx2).append(", dy2=").append(this.dy2)
				.append(", dx3=").append(this.dx3).append(", dy3=").append(this.dy3).append(")").toString();
	}
}
