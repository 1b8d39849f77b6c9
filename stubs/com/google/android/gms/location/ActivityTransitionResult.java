// Stand-in for Google Play services' ActivityTransitionResult: the transition events reported.
package com.google.android.gms.location;

import android.os.Bundle;
import java.util.List;

public class ActivityTransitionResult {
    public final List<ActivityTransitionEvent> transitionEvents;
    public final Bundle extras;

    public ActivityTransitionResult(List<ActivityTransitionEvent> transitionEvents, Bundle extras) {
        this.transitionEvents = transitionEvents;
        this.extras = extras;
    }
}
