/*
 * Reads an ActivityTransitionEvent from a SafeParcel-format Parcel. It loops over tagged fields
 * until the end offset from the header, then passes the activity type, the transition type and a
 * long time value to the constructor.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;

public final class ActivityTransitionEventCreator implements Parcelable.Creator {
	public ActivityTransitionEventCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		// All three default to zero if their field never appears in the parcel.
		long elapsedRealtimeNanos = 0;
		int activityType = 0;
		int transitionType = 0;
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			int fieldId = SafeParcelReader.getFieldId(header);
			if (fieldId == 1) {
				activityType = SafeParcelReader.readInt(parcel, header);
			} else if (fieldId == 2) {
				transitionType = SafeParcelReader.readInt(parcel, header);
			} else if (fieldId != 3) {
				SafeParcelReader.skipUnknownField(parcel, header);
			} else {
				elapsedRealtimeNanos = SafeParcelReader.readLong(parcel, header);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		// The long from field 3 goes last, after the two int fields, matching their id order.
		return new ActivityTransitionEvent(activityType, transitionType, elapsedRealtimeNanos);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ActivityTransitionEvent[size];
	}
}
