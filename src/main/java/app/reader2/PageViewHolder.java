package app.reader2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a text page: its bitmap, and the loading and error layers over it.
 */
public class PageViewHolder {
    public final ChapterPageAdapter adapter;
    public ImageView pageImage;
    public LinearLayout loadingView;
    public LinearLayout errorView;
    public TextView reloadButton;

    public PageViewHolder(ChapterPageAdapter adapter) {
        this.adapter = adapter;
    }
}
