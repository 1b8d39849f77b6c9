/*
 * Waits for a chapter load to finish, then makes the activity behind holder.this$0 jump to the
 * stored position. The from and to values and any error are ignored.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class PageScrollCallback implements LiteReaderView.OnChapterLoadListener {
    public final int position;
    public final LiteReaderActivity.MenuHandler holder;

    public PageScrollCallback(LiteReaderActivity.MenuHandler holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onSuccess(int from, int to) {
        LiteReaderActivity.jumpToPosition(this.holder.this$0, this.position);
    }
}
