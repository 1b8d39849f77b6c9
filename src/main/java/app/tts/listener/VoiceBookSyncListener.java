/*
 * Turns a TaskListener completion event into a VoiceBookCallback call. Event 0 calls onSuccess,
 * and any other event calls onFailure with a mapped code: 6 gives 1, 5 gives 2, and anything else
 * gives 0. The result varargs are never read, and a null callback makes every event do nothing.
 */
package app.tts.listener;

import org.geometerplus.fbreader.fbreader.tts.repository.impl.VoiceBookRepositoryImpl;

import task.TaskListener;
import voicebook.VoiceBookCallback;

public class VoiceBookSyncListener implements TaskListener {
    public final VoiceBookCallback listener;

    public VoiceBookSyncListener(VoiceBookRepositoryImpl repo, VoiceBookCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskFinished(int event, Object... result) {
        int result1 = event;
        if (result1 == 0) {
            if (listener != null) {
                listener.onSuccess();
            }
        } else if (listener != null) {
            int errorCode;
            // For example, event 6 leads to onFailure(1), and event 9 leads to onFailure(0).
            if (result1 == 6) {
                errorCode = 1;
            } else if (result1 == 5) {
                errorCode = 2;
            } else {
                errorCode = 0;
            }
            listener.onFailure(errorCode);
        }
    }
}
