/*
 * Reports a follow state to the page. sendFollowStatus maps the stored state string to a numeric
 * follow field, wraps it with PageJsonFactory.createForIndex, and passes it, with the stored
 * callback and listener, to NovelStatUtils.buildPageJsonWithExtra.
 */
package novel.ui;

import android.text.TextUtils;

import org.json.JSONObject;

import novel.shelf.NovelStatUtils;

public class FollowStatusUpdater {

    public final String followState;

    public final scheme.CallbackHandler callback;

    public final entity.SchemeEntity listener;

    public FollowStatusUpdater(NovelJsHandler owner, String followState, scheme.CallbackHandler callback, entity.SchemeEntity listener) {
        this.followState = followState;
        this.callback = callback;
        this.listener = listener;
    }

    public void sendFollowStatus() {
        JSONObject json = new JSONObject();
        JSONObject jsonForJs = null;
        try {
            // Only "1" and "0" set follow; any other value, including null, leaves the object
            // empty, but it is still wrapped and sent.
            if (TextUtils.equals(this.followState, "1")) {
                json.put("follow", 1);
            } else if (TextUtils.equals(this.followState, "0")) {
                json.put("follow", 0);
            }
            jsonForJs = schemeresult.PageJsonFactory.createForIndex(json, 0);
        } catch (Exception e) {
            // On failure jsonForJs stays null, and the callback still runs with it.
            NovelLogger.error(NovelJsHandler.logTag);
        }
        NovelStatUtils.buildPageJsonWithExtra(this.callback, this.listener, jsonForJs);
    }
}
