/*
 * Delayed step scheduled by TtsMultiRolesDialogCallback.onResult. While the dialog's
 * pendingDismiss is set, it sends a trial message to the voice reader under the guide video id,
 * using the ad variant when a role was selected. It then clears pendingDismiss, so the next
 * dismiss pauses playback. If a dismiss already cleared the flag, nothing is sent.
 */
package novel.tts.control;

import com.example.novelaarmerge.R;

import app.novel.tts.TtsGuide;
import runtime.AppContext;
import novel.reader.voice.VoiceReaderController;

public class TtsTrialToastRunnable implements Runnable {
    public final TtsMultiRolesDialogCallback dialogData;

    public TtsTrialToastRunnable(TtsMultiRolesDialogCallback dialogData) {
        this.dialogData = dialogData;
    }

    @Override
    public void run() {
        if (dialogData.pendingDismiss) {
            String info;
            // A null roleSelected (result code neither 1 nor 2) uses the plain message.
            if (Boolean.TRUE.equals(dialogData.roleSelected)) {
                info = AppContext.getContext().getString(R.string.novel_global_tts_multi_roles_trail_dialog_message_ad);
            } else {
                info = AppContext.getContext().getString(R.string.novel_global_tts_multi_roles_trail_dialog_message);
            }
            VoiceReaderController.getInstance().sendPlayMessage(TtsGuide.guideJiliVideoId, info);
            dialogData.pendingDismiss = false;
        }
    }
}
