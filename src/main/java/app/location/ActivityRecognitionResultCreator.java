/*
 * Rebuilds an ActivityRecognitionResult from a Parcel in SafeParcel format. createFromParcel reads
 * the object header to learn the offset where this object ends. It then loops over tagged fields
 * until that offset, storing each known field and skipping unknown ones. Finally it passes the
 * collected values to the constructor.
 */
package app.location;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

public final class ActivityRecognitionResultCreator implements Parcelable.Creator {
	public ActivityRecognitionResultCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		ArrayList list = null;
		// A field missing from the parcel keeps its default here: a null list and bundle, and zero
		// for both times and the confidence.
		long timeMillis = 0;
		long elapsedRealtimeMillis = 0;
		Bundle bundle = null;
		int confidence = 0;
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			int fieldId = SafeParcelReader.getFieldId(header);
			if (fieldId == 1) {
				list = SafeParcelReader.createTypedList(parcel, header, DetectedActivity.CREATOR);
			} else if (fieldId == 2) {
				timeMillis = SafeParcelReader.readLong(parcel, header);
			} else if (fieldId == 3) {
				elapsedRealtimeMillis = SafeParcelReader.readLong(parcel, header);
			} else if (fieldId == 4) {
				confidence = SafeParcelReader.readInt(parcel, header);
			} else if (fieldId != 5) {
				SafeParcelReader.skipUnknownField(parcel, header);
			} else {
				bundle = SafeParcelReader.createBundle(parcel, header);
			}
		}
		// Checks that reading stopped exactly at end, so a field length that overran the object is
		// reported rather than ignored.
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new ActivityRecognitionResult(list, timeMillis, elapsedRealtimeMillis, confidence, bundle);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ActivityRecognitionResult[size];
	}
}
