// Stand-in for Google Play services' ActivityTransitionRequest: the transitions asked for.
package com.google.android.gms.location;

import com.google.android.gms.common.internal.ClientIdentity;
import java.util.List;

public class ActivityTransitionRequest {
    public final List<ActivityTransition> transitions;
    public final String tag;
    public final List<ClientIdentity> clients;
    public final String attributionTag;

    public ActivityTransitionRequest(List<ActivityTransition> transitions, String tag, List<ClientIdentity> clients, String attributionTag) {
        this.transitions = transitions;
        this.tag = tag;
        this.clients = clients;
        this.attributionTag = attributionTag;
    }
}
