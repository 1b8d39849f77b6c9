/*
 * Click handler bound to the chapter container in scroll mode; on click it hands its link and the
 * runnable's view and position to LiteReaderView.onAdClick.
 */
package app.ixletia.listener;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ChapterClickListener implements View.OnClickListener {
    public final UpdateThemeRunnable parent;
    public final String url;

    public ChapterClickListener(UpdateThemeRunnable p, String url) {
        this.parent = p;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        LiteReaderView.onAdClick(parent.view, url, parent.position);
    }
}
