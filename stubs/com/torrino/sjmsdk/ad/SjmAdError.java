// Stand-in for the SJM ad SDK's SjmAdError: an error code and its message.
package com.torrino.sjmsdk.ad;

public class SjmAdError {
    // Code the stand-ins report when there is no ad to give.
    public static final int NO_AD = 100001;

    private final int errorCode;
    private final String errorMsg;

    public SjmAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    static SjmAdError noAd(String posId) {
        return new SjmAdError(NO_AD, "no ad for " + posId);
    }

    // Load results arrive on the main thread after the call returns, as a network answer would.
    static void post(Runnable r) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
    }
}
