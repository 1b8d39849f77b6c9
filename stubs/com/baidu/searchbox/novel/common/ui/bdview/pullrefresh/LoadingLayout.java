// Stand-in for the maker's pull-to-refresh loading layout (UI library, not served): a progress spinner
// while refreshing and a result indicator (id refresh_over_tip) when done.
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.example.novelaarmerge.R;

public class LoadingLayout extends FrameLayout {
    public ProgressBar progressBar;
    public HeaderRefreshIndicator resultIndicator;

    public LoadingLayout(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        resultIndicator = new HeaderRefreshIndicator(context);
        resultIndicator.setId(R.id.refresh_over_tip);
        resultIndicator.setVisibility(View.GONE);
        addView(resultIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showRefreshing() {
        resultIndicator.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void showResult(CharSequence message) {
        progressBar.setVisibility(View.GONE);
        resultIndicator.setText(message);
        resultIndicator.setVisibility(View.VISIBLE);
    }
}
