// Stands in for the outside voice-ad SDK (com.xlx.speech): the host's SDK settings.
package com.xlx.speech.voicereadsdk.entrance;

public class VoiceConfig {
    public String appId;

    public String getAppId() {
        return appId;
    }
}
