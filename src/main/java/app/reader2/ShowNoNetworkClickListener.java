/*
 * On a tap, replaces the loading view with the empty no-network view and reports that it was
 * shown. It then themes the icon, text color and retry button background by night mode.
 */
package app.reader2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.novelaarmerge.R;

import app.reader.menu.AppState;

public class ShowNoNetworkClickListener implements View.OnClickListener {
    public final ChapterPageAdapter controller;
    public final EmptyStateViews holder;
    public final ViewGroup container;

    public ShowNoNetworkClickListener(ChapterPageAdapter controller, EmptyStateViews holder, ViewGroup container) {
        this.controller = controller;
        this.holder = holder;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // Clearing the loading flag first makes a pending ShowNoNetworkRunnable find it false and
        // do nothing.
        ChapterPageAdapter.setLoadingVisible(this.controller, false);

        this.holder.loadingView.setVisibility(View.GONE);
        this.holder.emptyView.setVisibility(View.VISIBLE);
        ChapterPageAdapter.reportLoadingShow(this.controller);
        ChapterPageAdapter.setLoadingShown(this.controller, true);

        // 根据主题设置无网络图标和文字颜色
        boolean isNightMode = AppState.isNightMode();
        // 设置无网络图标
        int iconResId = isNightMode
                ? R.drawable.bdreader_no_wifi_night
                : R.drawable.bdreader_no_wifi_light;
        // The empty view needs an ImageView with id empty_icon; if findViewById returns null,
        // setImageResource throws.
        ImageView emptyIcon = (ImageView) this.holder.emptyView.findViewById(R.id.empty_icon);
        emptyIcon.setImageResource(iconResId);
        // 设置文字颜色
        int textColor = isNightMode
                ? R.color.ff999999
                : R.color.ff666666;
        // getColor turns the resource id into a color value before it is applied.
        this.holder.retryButton.setTextColor(this.container.getResources().getColor(textColor));

        int resId = isNightMode
                ? R.drawable.bdreader_retry_button_background
                : R.drawable.bdreader_retry_button_background_night;
        this.holder.retryButton.setBackgroundResource(resId);


    }
}
