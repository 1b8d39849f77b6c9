/*
 * Rebuilds an ActivityTransitionRequest from a SafeParcel-format Parcel. Two typed lists
 * (ActivityTransition and ClientIdentity) and two strings are read by field id until the end
 * offset from the object header. Unknown ids are skipped, and the collected values go to the
 * constructor.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;

import java.util.ArrayList;

public final class ActivityTransitionRequestCreator implements Parcelable.Creator {
	public ActivityTransitionRequestCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		// Each of the four values stays null if its field is missing, and that null is passed to
		// the constructor unchanged.
		ArrayList list = null;
		String tag = null;
		ArrayList clientIdentities = null;
		String attributionTag = null;
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			int fieldId = SafeParcelReader.getFieldId(header);
			if (fieldId == 1) {
				list = SafeParcelReader.createTypedList(parcel, header, ActivityTransition.CREATOR);
			} else if (fieldId == 2) {
				tag = SafeParcelReader.createString(parcel, header);
			} else if (fieldId == 3) {
				clientIdentities = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
			} else if (fieldId != 4) {
				SafeParcelReader.skipUnknownField(parcel, header);
			} else {
				attributionTag = SafeParcelReader.createString(parcel, header);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		// The constructor arguments follow field ids 1 to 4 in order: transitions list, tag,
		// client identities, attribution tag.
		return new ActivityTransitionRequest(list, tag, clientIdentities, attributionTag);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ActivityTransitionRequest[size];
	}
}
