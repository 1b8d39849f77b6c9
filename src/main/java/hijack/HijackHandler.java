package hijack;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.browser.LightBrowserActivity;

import runtime.AppContext;

/**
 * Opens a shelf book read on a pirated ("hijack") site: its page is shown in the light browser,
 * and the book is remembered as the open hijack session. The name and selection are the shelf
 * item's; the page shows its own title.
 */
public class HijackHandler {

    /**
     * The hijack parameters, when given, are added to the page URL as "hijack_param". Books
     * without a URL are not opened.
     */
    public static void handle(long gid, String displayName, boolean selected, String hiJackParam, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HijackManager.getInstance().key = String.valueOf(gid);
        String pageUrl = url;
        if (!TextUtils.isEmpty(hiJackParam)) {
            pageUrl = android.net.Uri.parse(url).buildUpon().appendQueryParameter("hijack_param", hiJackParam).build().toString();
        }
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, LightBrowserActivity.class);
        intent.putExtra("bdsb_light_start_url", pageUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
