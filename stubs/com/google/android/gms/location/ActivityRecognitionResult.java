// Stand-in for Google Play services' ActivityRecognitionResult: the detected activities at a time.
package com.google.android.gms.location;

import android.os.Bundle;
import java.util.List;

public class ActivityRecognitionResult {
    public final List<DetectedActivity> probableActivities;
    public final long timeMillis;
    public final long elapsedRealtimeMillis;
    public final int confidence;
    public final Bundle extras;

    public ActivityRecognitionResult(List<DetectedActivity> probableActivities, long timeMillis, long elapsedRealtimeMillis, int confidence, Bundle extras) {
        this.probableActivities = probableActivities;
        this.timeMillis = timeMillis;
        this.elapsedRealtimeMillis = elapsedRealtimeMillis;
        this.confidence = confidence;
        this.extras = extras;
    }
}
