/*
 * Rebuilds a LocationResult from a SafeParcel-format Parcel. Its only recognised field, id 1, is a
 * list of android Location objects, and any other id is skipped.
 */
package app.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationResult;

import java.util.List;

public final class LocationResultCreator implements Parcelable.Creator {
	public LocationResultCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		// Starts from LocationResult.b, which is passed to the constructor unchanged when field 1
		// never appears.
		List list = LocationResult.b;
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			if (SafeParcelReader.getFieldId(header) != 1) {
				SafeParcelReader.skipUnknownField(parcel, header);
			} else {
				// A repeated field 1 replaces the earlier list instead of appending to it.
				list = SafeParcelReader.createTypedList(parcel, header, Location.CREATOR);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new LocationResult(list);
	}

	@Override
	public final Object[] newArray(int size) {
		return new LocationResult[size];
	}
}
