/*
 * Holds public references to the views of an empty or loading page; after construction every field
 * is null, so callers must assign the views before using them.
 */
package app.reader2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmptyStateViews
{
    public ImageView icon;
    public LinearLayout container;
    public LinearLayout contentLayout;
    public TextView title;
    /** The loading layer, the no-network page and its retry button. */
    public View loadingView;
    public View emptyView;
    public TextView retryButton;

    public EmptyStateViews(ChapterPageAdapter adapter)
    {
        container = null;
        contentLayout = null;
        title = null;
        icon = null;
    }
}
