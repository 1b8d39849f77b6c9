package app.reader2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmptyStateViews
{
    public ImageView icon;
    public LinearLayout container;
    public LinearLayout contentLayout;
    public TextView title;

    /**
     * All four views start null and must be assigned before use.
     */
    public EmptyStateViews(EmptyStateAdapter adapter)
    {
        container = null;
        contentLayout = null;
        title = null;
        icon = null;
    }
}
