/*
 * Reports whether a runtime permission is granted, checked against the context held by the SDK's
 * ad manager rather than one the caller supplies.
 */
package app.voice.ui;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;

public class PermissionUtils {
    public static boolean hasPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(SpeechVoiceSdk.getAdManger().getContext(),
                permission) == PackageManager.PERMISSION_GRANTED;
    }

}
