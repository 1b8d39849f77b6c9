/*
 * Rebuilds a zai from a SafeParcel-encoded Parcel that holds an int in field 1 and a zat in field
 * 2, reading until the end offset given by the object header.
 */
package api.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

public final class ResultDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zat payload = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                payload = SafeParcelReader.createParcelable(parcel, header, zat.CREATOR);
            }
        }
        // Fails if the walk ended away from the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zai(i, payload);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zai[i];
    }
}
