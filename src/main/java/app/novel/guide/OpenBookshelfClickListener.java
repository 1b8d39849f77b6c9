/*
 * Click handler for the guide's go-to-bookshelf option. While TtsUbcTracker reports an active
 * speech flow it does not open the shelf; it starts another full-screen guide of type
 * stop_tts_for_goto_book_shelf_dlg instead. Otherwise it opens the bookshelf tab after 100 ms and
 * reports a stat whose form depends on the read flag. The current guide activity is finished in
 * both cases.
 */
package app.novel.guide;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.novel.offline.TtsUbcTracker;
import platform.core.tips.ui.AdFreeTipUi;
import novel.shelf.NovelStatUtils;
import novel.util.ClickThrottle;
import runtime.AppContext;

public class OpenBookshelfClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final boolean addedToShelf;
    public final boolean isRead;
    public final String novelName;
    public final String ext1;
    public final String ext2;
    public final String ext3;
    public final String tag;

    public OpenBookshelfClickListener(NovelFloatGuideActivity activity, boolean addedToShelf, boolean isRead,
            String novelName, String tag, String ext1, String ext2, String ext3) {
        this.activity = activity;
        this.addedToShelf = addedToShelf;
        this.isRead = isRead;
        this.novelName = novelName;
        this.tag = tag;
        this.ext1 = ext1;
        this.ext2 = ext2;
        this.ext3 = ext3;
    }

    @Override
    public void onClick(View view) {
        if (TtsUbcTracker.ttsFlowActive) {
            Intent dialogIntent = new Intent(AdFreeTipUi.getContext(), NovelFloatGuideActivity.class);
            dialogIntent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
            dialogIntent.putExtra("is_fullscreen", true);
            // The new task lets the start work even when the context is not an Activity.
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AdFreeTipUi.getContext().startActivity(dialogIntent);
        } else {
            NovelStatUtils.postDelayedOrRun(
                    new Runnable() {
                        @Override
                        public void run() {
                            NovelHomeActivity.launch(AppContext.getContext(), "reader", NovelHomeActivity.Tab.BOOKSHELF);
                        }
                    }, 100L
            );
            // Read flows send the short 753 yes stat. Other flows send a 1053 stat keyed by the
            // novel name, or by getStatSource(false) when the name is empty, together with the tag
            // and the three extras.
            if (this.isRead) {
                NovelStatUtils.sendGidStat753("novel", "click", "addedtoshelf",
                        "yes", null);
            } else {
                NovelStatUtils.sendGidCidStat1053(!TextUtils.isEmpty(this.novelName) ? this.novelName
                        : ClickThrottle.getStatSource(this.isRead), "click", this.tag,
                        "addedtoshelf_yes", this.ext1, this.ext2, this.ext3);
            }
        }
        // This runs after either branch, so the current guide closes even while a second guide is
        // being started.
        activity.finish();
    }
}
