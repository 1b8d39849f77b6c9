/*
 * Requests a task reward for a hook name and task id, then acts on the reply. getParams sends both
 * values in one "data" JSON parameter, and parseResponse unwraps the nested "novel" and
 * "taskrewardget" strings. RewardCallback, installed by the constructor, reads the outer hook
 * field. For "afterComplete", both success and failure refresh the bookshelf. For other hooks, a
 * successful reply's interact code chooses between opening a URL and showing an adopt dialog, and
 * an "onClick" failure shows a toast.
 */
package app.task;

import android.content.Intent;
import android.text.TextUtils;

import runtime.AppContext;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;
import net.TaskCallback;
import app.novel.offline.NovelUtility;
import app.novel.shelf.NovelBookShelfManager;
import app.popup.PopupState;
import session.ReaderSessions;
import app.ui.util.ToastUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardGetTask extends BaseAdapterHolder<JSONObject> implements ResponseParser {

    /**
     * The hook is matched against "afterComplete" and "onClick" to choose the callback's
     * behaviour.
     */
    public String hook;
    public String taskId;

    public class RewardCallback implements TaskCallback {
        public RewardCallback(TaskListener listener) {
        }

        @Override
        public void onSuccess(Object object) {
            JSONObject resJson = (JSONObject) object;
            // A null reply does nothing, even for "afterComplete", whereas onFailure refreshes the
            // bookshelf for that hook.
            if (resJson != null) {
                if ("afterComplete".equals(hook)) {
                    NovelBookShelfManager.getInstance().fetchBookAndShow(AppContext.get(), NovelUtility.getCatalogTimestamp(), false);
                } else {
                    // 1 opens the URL and 2 shows the adopt dialog. A missing key, which optInt
                    // reads as 0, or any other value does nothing.
                    int interact = resJson.optInt("interact");
                    switch (interact) {
                        case 1:
                            String url = resJson.optString("url");
                            openUrl(url);
                            return;
                        case 2:
                            String popup = resJson.optString("popup");
                            showAdoptDialog(popup);
                            return;
                    }
                }
            }
        }

        @Override
        public void onFailure() {
            // Only "onClick" gets a failure toast; hooks other than these two get no feedback.
            if ("onClick".equals(hook)) {
                ToastUtils.makeText(AppContext.get(), AppContext.get().getResources().getString(com.example.novelaarmerge.R.string.novel_read_task_adopt_fail)).show(false);
            } else if ("afterComplete".equals(hook)) {
                NovelBookShelfManager.getInstance().fetchBookAndShow(AppContext.get(), NovelUtility.getCatalogTimestamp(), false);
            }
        }
    }

    /**
     * The popup string is passed to the guide activity without parsing, and guide_type tells it
     * which dialog to show.
     */
    public final void showAdoptDialog(String popup) {
        PopupState.reset(0, 0, 0, 0);
        Intent intent = new Intent(AppContext.get(), NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "new_act_task_adopt_dlg");
        intent.putExtra("is_fullscreen", false);
        intent.putExtra("extra", popup);
        // The new task is needed to start from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.get().startActivity(intent);
    }

    /**
     * A null or empty URL is ignored. Otherwise the URL is rewritten by ReaderSessions before it
     * opens in the light browser.
     */
    public final void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = ReaderSessions.getSessionUrl(url);
        NovelUtility.openLightBrowser(AppContext.get(), url);
    }

    /**
     * hook and taskId are stored here because both the request body and the callback read them
     * later.
     */
    public RewardGetTask(String hook, String taskId) {
        super("taskrewardget", NetMode.TASK_REWARD_GET);
        this.hook = hook;
        this.taskId = taskId;
        callback = new RewardCallback(null);
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> params = new ArrayList<NameValuePair<?>>(1);
        JSONObject jsonContent = new JSONObject();
        try {
            // In org.json, putting a null value removes the key, so a null hook or taskId is left
            // out of the body.
            jsonContent.put("hook", hook);
            jsonContent.put("taskId", taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonContent.toString();
        NameValuePair<String> nameValuePair = new NameValuePair<>("data", data);
        params.add(nameValuePair);
        return params;
    }

    @Override
    public ResponseParser<JSONObject> getResponseParser() {
        return this;
    }

    @Override
    public Object parseResponse(NetResponse response, NetRequest request) {
        JSONObject out = null;
        if (response != null && response.body != null) {
            JSONObject json = response.body;
            String jsonString = json.optString("novel");
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonString);
                    String couponStr = jsonObj.optString("taskrewardget");
                    // An empty or malformed "taskrewardget" string throws, and the catch leaves
                    // out as null.
                    out = new JSONObject(couponStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return out;
    }
}
