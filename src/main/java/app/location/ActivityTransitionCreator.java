/*
 * Reads an ActivityTransition from a SafeParcel-format Parcel. Field 1 becomes the first
 * constructor argument and field 2 the second, and any other id is skipped. The loop stops at the
 * end offset taken from the object header.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransition;

public final class ActivityTransitionCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel sourceParcel) {
		// Both values stay 0 when their field is absent, and that 0 reaches the constructor.
		int activityType = 0;
		int accuracy = 0;

		int end = SafeParcelReader.validateObjectHeader(sourceParcel);

		while (sourceParcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(sourceParcel);
			int fieldId = SafeParcelReader.getFieldId(header);
			// A repeated field id simply overwrites the earlier value, because each case only
			// reassigns its local.
			switch (fieldId) {
				case 1:
					activityType = SafeParcelReader.readInt(sourceParcel, header);
					break;
				case 2:
					accuracy = SafeParcelReader.readInt(sourceParcel, header);
					break;
				default:
					SafeParcelReader.skipUnknownField(sourceParcel, header);
					break;
			}
		}
		// Checks that the read position landed exactly on end after the last field.
		SafeParcelReader.ensureAtEnd(sourceParcel, end);

		return new ActivityTransition(activityType, accuracy);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ActivityTransition[size];
	}
}
