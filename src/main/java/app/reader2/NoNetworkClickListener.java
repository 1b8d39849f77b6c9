/*
 * On click, switches an empty-page holder from its loading view to its error view. It reports the
 * loading-shown state to the adapter and records it in the adapter's flags. It then sets the error
 * icon, the reload text colour and the button background according to the current night-mode
 * setting.
 */
package app.reader2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.reader.menu.AppState;

public class NoNetworkClickListener implements View.OnClickListener {

    public final ChapterPageAdapter adapter;
    public final ViewGroup container;
    public final EmptyViewHolder view;

    public NoNetworkClickListener(ChapterPageAdapter adapter, EmptyViewHolder viewHolder, ViewGroup viewGroup) {
        this.adapter = adapter;
        this.view = viewHolder;
        this.container = viewGroup;
    }

    @Override
    public void onClick(View v) {
        view.loadingView.setVisibility(View.GONE);
        view.errorView.setVisibility(View.VISIBLE);
        // reportLoadingShow runs before the flags change; then loadingShown becomes true and
        // loadingVisible false.
        ChapterPageAdapter.reportLoadingShow(adapter);
        ChapterPageAdapter.setLoadingShown(adapter, true);
        ChapterPageAdapter.setLoadingVisible(adapter, false);
        // Night mode is read once, so the icon, text colour and background are all chosen from the
        // same reading.
        boolean isNight = AppState.isNightMode();
        final int iconRes = isNight ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
        ((ImageView) view.errorView.findViewById(R.id.empty_icon)).setImageResource(iconRes);
        final int textColorRes = isNight ? R.color.ff999999 : R.color.ff666666;
        ((TextView) view.errorView.findViewById(R.id.empty_btn_reload)).setTextColor(container.getResources().getColor(textColorRes));
        final int bgRes = isNight ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night;
        view.errorView.findViewById(R.id.empty_btn_reload).setBackgroundResource(bgRes);
    }
}
