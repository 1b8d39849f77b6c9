package app.reader2;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of an empty/error chapter page.
 */
public class EmptyViewHolder {
    public final ChapterPageAdapter adapter;
    public TextView reloadButton;
    public LinearLayout loadingView;
    public LinearLayout errorView;

    public EmptyViewHolder(ChapterPageAdapter adapter) {
        this.adapter = adapter;
    }
}
