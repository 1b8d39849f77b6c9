/*
 * Rebuilds a LocationAvailability from a SafeParcel-format Parcel. It reads three ints, a long and
 * a zzbo array by field id until the end offset from the header, then passes them to the
 * constructor.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.zzbo;

public final class LocationAvailabilityCreator implements Parcelable.Creator {
	public LocationAvailabilityCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		long elapsedRealtimeNs = 0;
		zzbo[] batchedStatus = null;
		// These defaults apply when a field is absent. The three status ints start at nonzero
		// values, so a missing status field never arrives as 0.
		int locationStatus = 1000;
		int cellStatus = 1;
		int wifiStatus = 1;
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			int fieldId = SafeParcelReader.getFieldId(header);
			if (fieldId == 1) {
				cellStatus = SafeParcelReader.readInt(parcel, header);
			} else if (fieldId == 2) {
				wifiStatus = SafeParcelReader.readInt(parcel, header);
			} else if (fieldId == 3) {
				elapsedRealtimeNs = SafeParcelReader.readLong(parcel, header);
			} else if (fieldId == 4) {
				locationStatus = SafeParcelReader.readInt(parcel, header);
			} else if (fieldId != 5) {
				SafeParcelReader.skipUnknownField(parcel, header);
			} else {
				batchedStatus = SafeParcelReader.createTypedArray(parcel, header, zzbo.CREATOR);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		// The argument order differs from the field ids: field 4 comes first, then fields 1, 2, 3
		// and 5.
		return new LocationAvailability(locationStatus, cellStatus, wifiStatus, elapsedRealtimeNs, batchedStatus);
	}

	@Override
	public final Object[] newArray(int size) {
		return new LocationAvailability[size];
	}
}
