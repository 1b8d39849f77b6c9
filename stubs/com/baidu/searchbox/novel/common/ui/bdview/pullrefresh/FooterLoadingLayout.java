// Stand-in for the maker's pull-to-refresh footer (UI library, not served): a loading layout at
// the bottom whose spinner can be hidden.
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.view.View;

public class FooterLoadingLayout extends LoadingLayout {
    public boolean loadingHidden;

    public FooterLoadingLayout(Context context) {
        super(context);
    }

    public void setLoadingHidden(boolean hidden) {
        loadingHidden = hidden;
        progressBar.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
