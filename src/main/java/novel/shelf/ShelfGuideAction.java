/*
 * Action run from the added-to-shelf toast. It leaves the reader for the bookshelf tab, or, while
 * a TTS flow is active, opens a full-screen stop-TTS guide instead. After navigating, it fires the
 * reader controller's exit action when a session exists. It then sends a click statistic whose
 * form depends on the legal flag that AddToShelfTips passes in.
 */
package novel.shelf;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.novel.offline.TtsUbcTracker;

import app.reader.control.ConditionalAction;

import app.reader2.AutoScroller;

import platform.core.tips.ui.AdFreeTipUi;

import reader.OnToastActionListener;

import reader.ReaderExitHelper;

import reader.ReaderStateHelper;

import runtime.AppContext;

import app.reader.controller.ReaderController;

import session.SessionState;

public final class ShelfGuideAction implements OnToastActionListener {
    public final boolean addedToShelf;
    public final String ubcFrom;
    public final String ubcPage;
    public final String ubcValue;
    public final String gid;
    public final String cid;
    /**
     * addedToShelf receives AddToShelfTips' isLegal value, and ubcFrom arrives already replaced by
     * the default when it was empty.
     */
    public ShelfGuideAction(boolean addedToShelf, String ubcFrom, String ubcPage, String ubcValue, String gid, String cid) {
        this.addedToShelf = addedToShelf;
        this.ubcFrom = ubcFrom;
        this.ubcPage = ubcPage;
        this.ubcValue = ubcValue;
        this.gid = gid;
        this.cid = cid;
    }

    @Override
    public void onAction() {
        ReaderExitHelper.prepareExit();
        ReaderStateHelper.reset();
        // In the TTS case neither the exit action nor the click statistic runs, and a top activity
        // must exist.
        if (TtsUbcTracker.ttsFlowActive) {
            Intent intent = new Intent(AdFreeTipUi.getTopActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
            intent.putExtra("is_fullscreen", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AdFreeTipUi.getTopActivity().startActivity(intent);
        } else {
            NovelHomeActivity.launch(AppContext.getContext(), "reader", NovelHomeActivity.Tab.BOOKSHELF);
            // The current reader's exit runs only when a session exists; the cast assumes that
            // session is a ReaderController.
            SessionState cr = SessionState.current;
            if (cr != null) {
                AutoScroller.resetState();
                Object[] args = new Object[0];
                // A missing exit entry is skipped; otherwise the action runs with an empty
                // argument array.
                ConditionalAction exitAction = ((ReaderController) cr).actions.get("exit");
                if (exitAction != null) {
                    exitAction.execute(args);
                }
            }
            // Legal books use the 753 statistic with goshelf; others use the 1053 statistic with
            // the stored source, page, value, gid and cid.
            if (this.addedToShelf) {
                NovelStatUtils.sendGidStat753("novel", "click", "addedtoshelf", "goshelf", null);
            } else {
                NovelStatUtils.sendGidCidStat1053(this.ubcFrom, "click", ubcPage, "toast_gotoshelf", ubcValue, gid, cid);
            }
        }
    }
}
