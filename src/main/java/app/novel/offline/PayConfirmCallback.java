package app.novel.offline;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.browser.LightBrowserActivity;

import net.NetworkUtils;

/**
 * Pay button of the pay dialog (NovelUtility.showPaySingle): closes the dialog and opens the pay
 * page for the book. The dialog passes the book id as authorId and where the payment comes from
 * (for example "offline") as sourceId.
 */
public class PayConfirmCallback implements DialogInterface.OnClickListener {
    public final Activity context;
    public final String authorId;
    public final String source;
    public final String sourceId;

    public PayConfirmCallback(Activity context, String authorId, String source, String sourceId) {
        this.context = context;
        this.authorId = authorId;
        this.source = source;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        String url = String.format("%s&type=buy", NetworkUtils.getPayUrl());
        String data = NovelUtility.buildWebParams(authorId, "", sourceId, source, "", "0");
        Intent intent = new Intent(context, LightBrowserActivity.class);
        intent.putExtra("bdsb_light_start_url", url + "&data=" + data);
        NetworkUtils.startActivitySafely(context, intent);
    }
}
