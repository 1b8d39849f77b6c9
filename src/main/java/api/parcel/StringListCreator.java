/*
 * Rebuilds a zag from a SafeParcel-encoded Parcel: field 1 is a list of strings, field 2 is a
 * single string, and other ids are skipped.
 */
package api.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class StringListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        ArrayList<String> arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                arrayList = SafeParcelReader.createStringList(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The list goes first in the constructor, and either argument is null if its field was
        // absent from the parcel.
        return new zag(arrayList, str);
    }

    @Override
    public final Object[] newArray(int i) {
        // Called by the Parcelable framework to build typed arrays; each entry starts null.
        return new zag[i];
    }
}
