/*
 * Toast action that leaves the reader for the bookshelf tab of the novel home screen. onAction
 * first prepares the reader exit and resets reader state. While a TTS flow is active, it opens a
 * full-screen stop-TTS guide instead of navigating.
 */
package novel.shelf;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.novel.offline.TtsUbcTracker;

import platform.core.tips.ui.AdFreeTipUi;

import reader.OnToastActionListener;

import reader.ReaderExitHelper;

import reader.ReaderStateHelper;

import runtime.AppContext;

import app.ui.util.ToastUtils;

public final class GotoShelfAction implements OnToastActionListener {
    public final ToastUtils toastAction;
    public final boolean addedToShelf;
    
    public GotoShelfAction(ToastUtils toastAction, boolean addedToShelf) {
        this.toastAction = toastAction;
        this.addedToShelf = addedToShelf;
    }

    @Override
    public void onAction() {
        ReaderExitHelper.prepareExit();
        ReaderStateHelper.reset();
        // In the TTS case the shelf is not launched at all, and a top activity must exist for
        // startActivity to be called.
        if (TtsUbcTracker.ttsFlowActive) {
            Intent intent = new Intent(AdFreeTipUi.getTopActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
            intent.putExtra("is_fullscreen", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AdFreeTipUi.getTopActivity().startActivity(intent);
            return;
        }
        NovelHomeActivity.launch(AppContext.getContext(), "reader", NovelHomeActivity.Tab.BOOKSHELF);
    }
}
