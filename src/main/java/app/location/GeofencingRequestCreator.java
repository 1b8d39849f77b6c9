/*
 * Rebuilds a GeofencingRequest from a SafeParcel-format Parcel. It reads a zzbe list, an int and
 * two strings by field id until the end offset from the header, skips unknown ids, and passes the
 * results to the constructor.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.location.GeofencingRequest;

import java.util.ArrayList;

public final class GeofencingRequestCreator implements Parcelable.Creator {
	public GeofencingRequestCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		// tag starts non-null while attributionTag starts null, and each keeps its starting value
		// when its field is absent.
		String tag = "";
		String attributionTag = null;
		ArrayList geofences = null;
		int initialTrigger = 0;
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			int fieldId = SafeParcelReader.getFieldId(header);
			if (fieldId == 1) {
				geofences = SafeParcelReader.createTypedList(parcel, header, zzbe.CREATOR);
			} else if (fieldId == 2) {
				initialTrigger = SafeParcelReader.readInt(parcel, header);
			} else if (fieldId == 3) {
				tag = SafeParcelReader.createString(parcel, header);
			} else if (fieldId != 4) {
				SafeParcelReader.skipUnknownField(parcel, header);
			} else {
				attributionTag = SafeParcelReader.createString(parcel, header);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		// The constructor arguments follow field ids 1 to 4: geofence list, initial trigger, tag,
		// attribution tag.
		return new GeofencingRequest(geofences, initialTrigger, tag, attributionTag);
	}

	@Override
	public final Object[] newArray(int size) {
		return new GeofencingRequest[size];
	}
}
