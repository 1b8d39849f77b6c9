/*
 * Dialog button handler that opens the pay activity with a buy URL for its book, chapter and
 * source, then finishes the host activity. Unlike BuyClickListener, it sends an empty local path
 * and no login check.
 */
package app.novel.offline;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.command.url.ParamUrlBuilder;
import net.NetworkUtils;
import com.baidu.searchbox.story.NovelPayActivity;

public final class BuyDialogListener implements DialogInterface.OnClickListener {

    public final String chapterId;
    public final String source;
    public final String bookId;
    public final Activity activity;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The application context is used, which is why FLAG_ACTIVITY_NEW_TASK is added below.
        Intent intent = new Intent(this.activity.getApplicationContext(), NovelPayActivity.class);
        String payUrl = String.format("%s&type=buy", NetworkUtils.getPayUrl());
        // String.valueOf turns a null bookId into the text "null".
        String data = NovelUtility.buildWebParams(String.valueOf(this.bookId), this.chapterId, this.source, "", "", "");
        String url = ParamUrlBuilder.getInstance().buildUrl(payUrl, "data", data);
        intent.putExtra("bdsb_light_start_url", url);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // Finishing after the start closes the activity that showed the dialog.
        this.activity.finish();
    }

    public BuyDialogListener(Activity activity, String bookId, String chapterId, String source) {
        this.activity = activity;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.source = source;
    }

}
