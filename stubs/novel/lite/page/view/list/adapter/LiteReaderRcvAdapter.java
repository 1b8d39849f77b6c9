// Stand-in for the lite reader's page adapter (reader AAR): the chapter list adapter plus the row
// the reader stands at and the operate banner page at the top.
package novel.lite.page.view.list.adapter;

import android.content.Context;

import io.PageInfo;
import io.PageState;
import novel.reader.lite.view.list.adapter.ReaderAdapter;

public class LiteReaderRcvAdapter extends ReaderAdapter {
    public PageInfo currentItem;

    public LiteReaderRcvAdapter(Context context) {
        super(context);
    }

    /** A row can go in at a position inside the list that no banner holds yet. */
    public boolean canInsertAt(int position) {
        if (position < 0 || position > items.size()) {
            return false;
        }
        return position >= items.size() || items.get(position).type != PageState.OPERATE_BANNER;
    }

    public void insertOperateBannerPage() {
        PageInfo banner = new PageInfo();
        banner.type = PageState.OPERATE_BANNER;
        banner.chapterIndex = items.isEmpty() ? 0 : items.get(0).chapterIndex;
        items.add(0, banner);
        notifyItemInserted(0);
    }
}
