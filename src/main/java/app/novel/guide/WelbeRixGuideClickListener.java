/*
 * Click handler that closes a guide activity. When the guide's tag is shelf_group_guide, it first
 * stores true under that same key in the default shared preferences of the WelbeRixManager app
 * context.
 */
package app.novel.guide;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import welberix.WelbeRixManager;

public class WelbeRixGuideClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final String tag;

    public WelbeRixGuideClickListener(NovelFloatGuideActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.equals accepts null, so a null tag skips the preference write without error.
        if (TextUtils.equals(this.tag, "shelf_group_guide")) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                    WelbeRixManager.getInstance().appContext
            ).edit();
            editor.putBoolean("shelf_group_guide", true);
            // apply commits to memory at once and writes to disk in the background, so finishing
            // the activity right after does not wait on the disk.
            editor.apply();
        }
        this.activity.finish();
    }
}
