// Stands in for the outside voice-ad SDK (com.xlx.speech): a crash report of the SDK, as sent to its server.
package com.xlx.speech.voicereadsdk.bean.req;

public class UploadErrorData {
    public final String logId;
    public final String appId;
    public final String resourceId;
    public final String userId;
    public final String mediaUserId;
    public final String error;
    public final int type;

    public UploadErrorData(String logId, String appId, String resourceId, String userId, String mediaUserId, String error, int type) {
        this.logId = logId;
        this.appId = appId;
        this.resourceId = resourceId;
        this.userId = userId;
        this.mediaUserId = mediaUserId;
        this.error = error;
        this.type = type;
    }
}
