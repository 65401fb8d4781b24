/*
 * Immutable parcelable holding one boolean, written as a header-framed parcel with a single int
 * field: 1 for true, 0 for false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanParcelable extends SafeParcelBase {

    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new ParcelCreator((byte) 4);

    public final boolean enabled;

    public BooleanParcelable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned when the header opens must go back to closeHeader so the frame can be
        // finished after the field.
        int isValidStatus = ParcelWriter.openHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.closeHeader(parcel, isValidStatus);
    }
}
