/*
 * Rebuilds a LocationRequest from a SafeParcel-format Parcel. Nine fields are read by id into
 * locals that start at fixed defaults, and unknown ids are skipped. Once the read position reaches
 * the end offset from the header, the locals go to the constructor in field-id order, from
 * priority (field 1) to waitForAccurateLocation (field 9).
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

public final class LocationRequestCreator implements Parcelable.Creator {
	public LocationRequestCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		// Each default is used only when its field is absent. For example, a parcel holding just
		// field 2 with a value below 600000 still leaves fastestInterval at 600000, because this
		// method never reconciles the two.
		long interval = 3600000;
		long fastestInterval = 600000;
		boolean explicitFastestInterval = false;
		long expireAt = Long.MAX_VALUE;
		int numUpdates = Integer.MAX_VALUE;
		float smallestDisplacement = 0.0f;
		long maxWaitTime = 0;
		int priority = 102;
		boolean waitForAccurateLocation = false;
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			// Every case ends in continue rather than break. Since the switch is the last
			// statement in the loop, both would simply move on to the next field.
			switch (SafeParcelReader.getFieldId(header)) {
				case 1:
					priority = SafeParcelReader.readInt(parcel, header);
					continue;
				case 2:
					interval = SafeParcelReader.readLong(parcel, header);
					continue;
				case 3:
					fastestInterval = SafeParcelReader.readLong(parcel, header);
					continue;
				case 4:
					explicitFastestInterval = SafeParcelReader.readBoolean(parcel, header);
					continue;
				case 5:
					expireAt = SafeParcelReader.readLong(parcel, header);
					continue;
				case 6:
					numUpdates = SafeParcelReader.readInt(parcel, header);
					continue;
				case 7:
					smallestDisplacement = SafeParcelReader.readFloat(parcel, header);
					continue;
				case 8:
					maxWaitTime = SafeParcelReader.readLong(parcel, header);
					continue;
				case 9:
					waitForAccurateLocation = SafeParcelReader.readBoolean(parcel, header);
					continue;
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
					continue;
			}
		}
		// Checks that the read position finished exactly on end before the request is built.
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new LocationRequest(priority, interval, fastestInterval, explicitFastestInterval, expireAt, numUpdates, smallestDisplacement, maxWaitTime, waitForAccurateLocation);
	}

	@Override
	public final Object[] newArray(int size) {
		return new LocationRequest[size];
	}
}
