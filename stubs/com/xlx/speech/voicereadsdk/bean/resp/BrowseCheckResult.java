// Stands in for the outside voice-ad SDK (com.xlx.speech): the answer to a browse-time check.
package com.xlx.speech.voicereadsdk.bean.resp;

public class BrowseCheckResult {
    public boolean result;

    public boolean isResult() {
        return result;
    }
}
