/*
 * Handles the second novel-id attempt made from NovelIdCallback.onFailure. A non-empty id is
 * stored and chapters reload, but extras are not refreshed here. A further failure is ignored.
 */
package app.ixletia.listener;

import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class NovelIdCallbackB implements app.reader.callback.HijackGidCallback {
    public final NovelIdCallback outer;

    public NovelIdCallbackB(NovelIdCallback outer) {

        this.outer = outer;
    }

    @Override
    public void onSuccess(String s) {
        if (!TextUtils.isEmpty(s)) {
            LiteReaderActivity.getNovelContext(outer.activity).setNovelId(s);
            LiteReaderActivity.getBookInfo(outer.activity).gid = s;
            LiteReaderActivity.reloadChapters(outer.activity);
        }
    }

    @Override
    public void onFailure(String s) {
    }
}
