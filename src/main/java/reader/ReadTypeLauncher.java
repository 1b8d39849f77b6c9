package reader;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.browser.LightBrowserActivity;

import runtime.AppContext;

/**
 * Opens a shelf record the user saved from the web (read types 4 and 5): its source page is shown
 * in the light browser.
 */
public class ReadTypeLauncher {

    /**
     * Records without a source page are not opened.
     */
    public static void launch(String src, int readType) {
        if (TextUtils.isEmpty(src) || (readType != 4 && readType != 5)) {
            return;
        }
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, LightBrowserActivity.class);
        intent.putExtra("bdsb_light_start_url", src);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
