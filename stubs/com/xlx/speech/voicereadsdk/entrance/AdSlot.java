// Stands in for the outside voice-ad SDK (com.xlx.speech): the ad slot the host asks ads for, with its user.
package com.xlx.speech.voicereadsdk.entrance;

public class AdSlot {
    public String resourceId;
    public String userId;
    public String mediaUserId;

    public String getResourceId() {
        return resourceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getMediaUserId() {
        return mediaUserId;
    }
}
