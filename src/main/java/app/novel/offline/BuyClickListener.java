/*
 * Click handler for a chapter gate that acts on the reader's access state. NOT_LOGIN opens the
 * login activity. NOT_PAY opens the pay activity with a buy URL built from the book id, chapter id
 * and local path. Any other state does nothing. The reader manager passed to the constructor is
 * not kept.
 */
package app.novel.offline;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.book.BookInfo;
import app.book.ChapterInfo;
import app.book.ReadAccessState;
import app.command.url.ParamUrlBuilder;
import net.NetworkUtils;
import app.shelf.DbManager;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.searchbox.story.ReaderLoginActivity;

public class BuyClickListener implements View.OnClickListener {

    public final ReadAccessState loginStatus;
    public final Context context;
    public final ChapterInfo chapterInfo;
    public final BookInfo bookInfo;

    @Override
    public void onClick(final View view) {
        if (this.loginStatus == ReadAccessState.NOT_LOGIN) {
            Intent intent = new Intent(this.context, ReaderLoginActivity.class);
            // Request code 1002 and source "novel_pay" tell the login screen where the request
            // came from.
            intent.putExtra("LOGIN_REQUEST_CODE", 1002);
            intent.putExtra("LOGIN_SOURCE", "novel_pay");
            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity; without it
            // startActivity fails from such a context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        } else if (this.loginStatus == ReadAccessState.NOT_PAY) {
            String cid = "";
            if (this.chapterInfo != null) {
                // The chapter id comes from the "cid" key of extraInfo and falls back to
                // extra.cid; it stays "" when chapterInfo is null.
                cid = NovelUtility.getJsonString(this.chapterInfo.extraInfo, "cid");
                if (TextUtils.isEmpty(cid) && this.chapterInfo.extra != null) {
                    cid = this.chapterInfo.extra.cid;
                }
            }
            final long parseLong = NovelUtility.parseLongOrDefault(this.bookInfo.gid);
            String localPath = "0";
            // Only a positive parsed gid is looked up in DbManager; otherwise the path stays "0".
            if (parseLong > 0) {
                localPath = DbManager.getInstance().getLocalPath(parseLong);
            }
            // A null or empty path from the database also becomes "0", so the parameter is never
            // empty.
            if (TextUtils.isEmpty(localPath)) {
                localPath = "0";
            }
            final Intent intent2 = new Intent(this.context, NovelPayActivity.class);
            // Example: a pay URL U becomes "U&type=buy" before the encoded parameters are added.
            final String url = String.format("%s&type=buy", NetworkUtils.getPayUrl());
            final String webParams = NovelUtility.buildWebParams(String.valueOf(this.bookInfo.gid), cid, "reader", "", "", localPath);
            // The web parameters are attached to the buy URL under the "data" parameter by
            // ParamUrlBuilder.
            final String url2 = ParamUrlBuilder.getInstance().buildUrl(url, "data", webParams);
            intent2.putExtra("bdsb_light_start_url", url2);
            intent2.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
            intent2.putExtra("bdsb_append_param", true);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent2);
        }
    }

    public BuyClickListener(final NovelCoreReaderManagerCallbackImpl readerManager, 
                           final ReadAccessState loginStatus, 
                           final Context context, 
                           final ChapterInfo chapterInfo, 
                           final BookInfo bookInfo) {
        this.loginStatus = loginStatus;
        this.context = context;
        this.chapterInfo = chapterInfo;
        this.bookInfo = bookInfo;
    }
}
