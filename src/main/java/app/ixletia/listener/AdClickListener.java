/*
 * Click handler bound to the ad container in flip mode; on click it passes its link, plus the view
 * and chapter position of the UpdateThemeRunnable that made it, to LiteReaderView.onAdClick.
 */
package app.ixletia.listener;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class AdClickListener implements View.OnClickListener {

    public final UpdateThemeRunnable parent;
    public final String url;

    public AdClickListener(UpdateThemeRunnable parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        LiteReaderView.onAdClick(parent.view, url, parent.position);
    }
}
