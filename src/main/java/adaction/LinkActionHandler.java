package adaction;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import ad.AdItem;

/**
 * H5 and deeplink ads: opens the deeplink when there is one and something can handle it, else the
 * landing page.
 */
public class LinkActionHandler extends AdActionHandler {

    public LinkActionHandler(AdItem data) {
        super(data);
    }

    @Override
    public void showAd(Activity activity) {
        if (activity == null) {
            return;
        }
        String deeplink = !TextUtils.isEmpty(container.deeplink) ? container.deeplink : container.clickAction.schema;
        if (!TextUtils.isEmpty(deeplink) && open(activity, deeplink)) {
            return;
        }
        open(activity, container.clickAction.page);
    }

    public static boolean open(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
