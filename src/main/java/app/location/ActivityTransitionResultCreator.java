/*
 * Rebuilds an ActivityTransitionResult from a SafeParcel-format Parcel. Field 1 is read as a list
 * of ActivityTransitionEvent and field 2 as a Bundle, other ids are skipped, and reading stops at
 * the end offset from the object header.
 */
package app.location;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.ArrayList;

public final class ActivityTransitionResultCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel sourceParcel) {
		// Either value stays null when its field is absent from the parcel.
		Bundle bundle = null;
		ArrayList list = null;

		int end = SafeParcelReader.validateObjectHeader(sourceParcel);
		while (sourceParcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(sourceParcel);
			int fieldId = SafeParcelReader.getFieldId(header);
			// A repeated id replaces the earlier value, since each case simply reassigns.
			switch (fieldId) {
				case 1:
					list = SafeParcelReader.createTypedList(sourceParcel, header, ActivityTransitionEvent.CREATOR);
					break;
				case 2:
					bundle = SafeParcelReader.createBundle(sourceParcel, header);
					break;
				default:
					SafeParcelReader.skipUnknownField(sourceParcel, header);
					break;
			}
		}
		// Confirms that the read position ended exactly on end.
		SafeParcelReader.ensureAtEnd(sourceParcel, end);

		return new ActivityTransitionResult(list, bundle);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ActivityTransitionResult[size];
	}
}
