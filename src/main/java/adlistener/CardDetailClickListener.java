/*
 * Click handler for the large card ad view that hands every click to the novel-detail tracker's
 * onButtonClick, leaving all reporting to that tracker; a null tracker turns the click into a
 * no-op.
 */
package adlistener;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvCardViewLarge;

import velrora.AdNovelDetailTracker;

public class CardDetailClickListener implements View.OnClickListener {
    public final AdNovelDetailTracker tracker;

    public CardDetailClickListener(NovelAdVvCardViewLarge velroRaVvCardViewLarge, AdNovelDetailTracker adNovelDetailTracker) {
        this.tracker = adNovelDetailTracker;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view2) {
        AdNovelDetailTracker adNovelDetailTracker = this.tracker;
        if (adNovelDetailTracker != null) {
            adNovelDetailTracker.onButtonClick();
        }
    }
}
