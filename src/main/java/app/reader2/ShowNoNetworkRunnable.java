/*
 * Runs after the retry delay. Only when the loading view is still flagged visible does it switch
 * to the empty no-network view, using the same night or day theming as ShowNoNetworkClickListener.
 */
package app.reader2;

import android.view.View;
import android.widget.ImageView;

import com.example.novelaarmerge.R;

import app.reader.menu.AppState;

public class ShowNoNetworkRunnable implements Runnable {
    public final RetryClickListener holder;

    public ShowNoNetworkRunnable(RetryClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // If loading already ended, or the click listener cleared the flag, nothing changes.
        if (ChapterPageAdapter.isLoadingVisible(this.holder.controller)) {
            this.holder.holder.loadingView.setVisibility(View.GONE);
            // Clearing the flag makes a second delayed runnable from an earlier retry find it
            // false and skip the switch.
            ChapterPageAdapter.setLoadingVisible(this.holder.controller, false);
            this.holder.holder.emptyView.setVisibility(View.VISIBLE);
            ChapterPageAdapter.reportLoadingShow(this.holder.controller);
            ChapterPageAdapter.setLoadingShown(this.holder.controller, true);

            // 根据主题设置无网络图标和文字颜色
            boolean isNightMode = AppState.isNightMode();
            // 设置无网络图标
            int iconResId = isNightMode
                    ? R.drawable.bdreader_no_wifi_night
                    : R.drawable.bdreader_no_wifi_light;
            ImageView emptyIcon = (ImageView) this.holder.holder.emptyView.findViewById(R.id.empty_icon);
            emptyIcon.setImageResource(iconResId);
            // 设置文字颜色
            int textColor = isNightMode
                    ? R.color.ff999999
                    : R.color.ff666666;
            this.holder.holder.retryButton.setTextColor(this.holder.container.getResources().getColor(textColor));

            int resId = isNightMode
                    ? R.drawable.bdreader_retry_button_background
                    : R.drawable.bdreader_retry_button_background_night;
            this.holder.holder.retryButton.setBackgroundResource(resId);

        }
    }
}
