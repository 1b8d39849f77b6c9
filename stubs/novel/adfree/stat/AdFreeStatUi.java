// Stand-in for the ad SDK's ad-free statistics panel: a plain dialog.
package novel.adfree.stat;

import android.app.AlertDialog;
import android.content.Context;

public class AdFreeStatUi {

    private final Context context;

    private AdFreeStatUi(Context context) {
        this.context = context;
    }

    public static AdFreeStatUi get(Context context) {
        return new AdFreeStatUi(context);
    }

    public void show() {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context).setTitle("Ad-free").setPositiveButton(android.R.string.ok, null).show();
    }
}
