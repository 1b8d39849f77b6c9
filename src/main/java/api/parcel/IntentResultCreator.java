/*
 * Rebuilds a zaa from a SafeParcel-encoded Parcel: fields 1 and 2 are ints, field 3 is an Intent,
 * and any other field id is skipped.
 */
package api.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zaa;

public final class IntentResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        int i = 0;
        int j = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                j = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
            }
        }
        // Fails if reading stopped anywhere other than the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // j holds field 1 and i holds field 2, and j goes first, so a parcel with field 1 = 5 and
        // field 2 = 7 gives zaa(5, 7, intent).
        return new zaa(j, i, intent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zaa[i];
    }
}
