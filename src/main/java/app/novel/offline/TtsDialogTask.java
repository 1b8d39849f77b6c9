/*
 * Sends one of two multi-role voice trial messages to the voice reader as a play message tagged
 * with the guide's end id.
 */
package app.novel.offline;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

import app.novel.tts.TtsGuide;
import runtime.AppContext;
import novel.reader.voice.VoiceReaderController;

public class TtsDialogTask implements Runnable {
    public final int mode;

    public TtsDialogTask(NovelCoreReaderManagerCallbackImpl callbackImpl, int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        String text;
        // Mode 1 picks the message resource whose name ends in _ad, and mode 2 picks the plain
        // one; any other mode sends nothing.
        int i = this.mode;
        boolean z = true;
        if (i == 2) {
            z = false;
        } else if (i != 1) {
            return;
        }
        text = AppContext.getContext().getString(z ? R.string.novel_global_tts_multi_roles_trail_dialog_message_ad : R.string.novel_global_tts_multi_roles_trail_dialog_message);
        VoiceReaderController.getInstance().sendPlayMessage(TtsGuide.guideMultiEndId, text);
    }
}
