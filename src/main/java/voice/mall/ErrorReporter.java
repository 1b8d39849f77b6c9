/*
 * Wraps whichever uncaught-exception handler was the default when this object was built. When a
 * crash message names the SDK package, it renders the exception and its whole cause chain as text.
 * It adds the app id and ad-slot identifiers from the SDK's ad manager and uploads the result
 * through DataReporter. Every crash is then passed on to the saved handler.
 */
package voice.mall;

import androidx.annotation.NonNull;

import com.xlx.speech.voicereadsdk.bean.req.UploadErrorData;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import report.DataReporter;

public class ErrorReporter implements Thread.UncaughtExceptionHandler {

    public Thread.UncaughtExceptionHandler defaultHandler;

    public ErrorReporter() {
        // Captured once at construction, so the handler that should run after this one must
        // already be the default when this object is created.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * 上报 SDK 相关的崩溃，再交给默认处理器
     */
    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        String message = e.getLocalizedMessage();
        // Only the message text is tested, not the stack frames, so an SDK crash whose message
        // does not name the package is not uploaded.
        if (message != null && message.contains("com.xlx.speech.voicereadsdk")) {
            StringBuilder sb = new StringBuilder(e.toString() + "\n");
            StackTraceElement[] stack = e.getStackTrace();
            for (StackTraceElement element : stack) {
                sb.append("\tat " + element + "\n");
            }

            Throwable cause = e;
            // Follows getCause until it returns null, appending each cause with its frames, so
            // every level of a wrapped exception appears in the report.
            while ((cause = cause.getCause()) != null) {
                sb.append("Caused by: ");
                sb.append(cause.toString());
                sb.append("\n");
                for (StackTraceElement element : cause.getStackTrace()) {
                    sb.append("\t");
                    sb.append(element);
                    sb.append("\n");
                }
            }

            String error = sb.toString();

            // These start empty and stay empty when the config or ad slot is absent, so the upload
            // never carries a null identifier.
            String appId = "";
            String resourceId = "";
            String userId = "";
            String mediaUserId = "";

            if (SpeechVoiceSdk.getAdManger().getVoiceConfig() != null) {
                appId = orEmpty(SpeechVoiceSdk.getAdManger().getVoiceConfig().getAppId());
            }

            if (SpeechVoiceSdk.getAdManger().getAdSlot() != null) {
                resourceId = orEmpty(SpeechVoiceSdk.getAdManger().getAdSlot().getResourceId());
                userId = orEmpty(SpeechVoiceSdk.getAdManger().getAdSlot().getUserId());
                mediaUserId = orEmpty(SpeechVoiceSdk.getAdManger().getAdSlot().getMediaUserId());
            }

            DataReporter.reportError(new UploadErrorData("", appId, resourceId, userId, mediaUserId, error, 2));
        }
        // Runs whether or not a report was sent, so normal crash handling still happens
        // afterwards.
        defaultHandler.uncaughtException(t, e);
    }

    public final String orEmpty(String str) {
        return str == null ? "" : str;
    }
}
