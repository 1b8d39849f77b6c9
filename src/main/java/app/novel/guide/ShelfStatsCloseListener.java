/*
 * Close handler for the added-to-shelf guide. It logs a no stat and finishes the guide activity.
 * With addedToShelf set it sends the short 753 event; otherwise it sends a 1053 event keyed by the
 * book name, or by getStatSource(false) when the name is empty, along with the tag and three
 * extras.
 */
package app.novel.guide;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.shelf.NovelStatUtils;
import novel.util.ClickThrottle;

public class ShelfStatsCloseListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;
    public final boolean addedToShelf;
    public final String bookName;
    public final String ext1;
    public final String ext2;
    public final String ext3;
    public final String tag;

    public ShelfStatsCloseListener(NovelFloatGuideActivity activity, boolean addedToShelf,
                            String bookName, String tag,
                            String ext1, String ext2, String ext3) {
        this.activity = activity;
        this.addedToShelf = addedToShelf;
        this.bookName = bookName;
        this.tag = tag;
        this.ext1 = ext1;
        this.ext2 = ext2;
        this.ext3 = ext3;
    }

    @Override
    public void onClick(View view) {
        if (this.addedToShelf) {
            NovelStatUtils.sendGidStat753("novel", "click", "addedtoshelf", "no", null);
        } else {
            NovelStatUtils.sendGidCidStat1053(!TextUtils.isEmpty(this.bookName) ? this.bookName
                            : ClickThrottle.getStatSource(this.addedToShelf),
                    "click", this.tag, "addedtoshelf_no", this.ext1, this.ext2, this.ext3);
        }
        this.activity.finish();
    }
}
