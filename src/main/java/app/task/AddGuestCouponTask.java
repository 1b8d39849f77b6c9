/*
 * Requests the new-user one-day-free coupon and reacts to the reply. getParams builds a single
 * "data" parameter holding a JSON body, and parseResponse unwraps the reply from two nested JSON
 * strings, first "novel" and then "addguestcoupon". The constructor installs a CouponListener as
 * the callback, and its isGuest flag shapes the reaction. When the reply carries a success image,
 * the listener records the claim in preferences, resets popup state, opens the floating guide
 * activity and logs events. A failure tip is toasted only for non-guest callers.
 */
package app.task;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import runtime.AppContext;
import app.command.guide.BonusGuideExtra;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import net.NetworkUtils;
import network.ResponseParser;
import net.TaskCallback;
import app.popup.PopupState;
import novel.util.ClickThrottle;
import app.ui.util.ToastUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import java.util.ArrayList;
import java.util.List;

import novel.ui.NovelLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class AddGuestCouponTask extends BaseAdapterHolder<JSONObject> implements ResponseParser {

    /**
     * isGuest decides whether a failure tip is toasted and whether the click event is logged.
     */
    public class CouponListener implements TaskCallback {
        public boolean isGuest;

        public CouponListener(boolean isGuest) {
            this.isGuest = isGuest;
        }

        @Override
        public void onSuccess(Object response) {
            JSONObject resJson2 = (JSONObject) response;
            NovelLogger.debug("addCouponTask", "response:" + resJson2);
            // A null reply, as parseResponse returns on a missing or unparsable body, does nothing
            // at all.
            if (resJson2 != null) {
                // optInt gives 0 when the key is missing, so only an explicit 1 counts as success.
                int got = resJson2.optInt("got_guest_oneday_free");
                boolean scSuccess = (got == 1) ? true : false;
                String tip = resJson2.optString("tip");
                String successImgUrl = resJson2.optString("success_img_url");
                // A failed claim with a tip toasts only for non-guests. Otherwise it falls to the
                // image check, so with got=0, a non-empty tip and isGuest=true, a non-empty
                // success_img_url still shows the popup.
                if (!scSuccess && !TextUtils.isEmpty(tip) && !isGuest) {
                    ToastUtils.makeText(AppContext.get(), tip);
                } else if (!TextUtils.isEmpty(successImgUrl)) {
                    // Mode 0 is a private preferences file, and apply() writes the flag
                    // asynchronously.
                    SharedPreferences.Editor sharedPreferences = AppContext.get().getSharedPreferences("novel_one_time_flags", 0).edit();
                    sharedPreferences.putBoolean("novel_1day_free_claim_state", true);
                    sharedPreferences.apply();
                    PopupState.reset(0, 0, 0, 0);
                    Intent intent = new Intent(AppContext.get(), NovelFloatGuideActivity.class);
                    intent.putExtra("guide_type", "new_user_bonus");
                    intent.putExtra("is_fullscreen", false);
                    BonusGuideExtra messageInfo = new BonusGuideExtra();
                    messageInfo.setImageUrl(successImgUrl);
                    messageInfo.hasImage = true;
                    intent.putExtra("extra", messageInfo);
                    // The new task is needed to start an activity from the application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.get().startActivity(intent);
                    // The click event is logged only for non-guests, while the show event below is
                    // logged in both cases.
                    if (!isGuest) {
                        ClickThrottle.onEvent("835", "click", "gift_select_popup", "1days_adopted");
                    }
                    ClickThrottle.onEvent("835", "show", "1days_adopted_popup", "");
                }
            }
        }

        /**
         * A failed request gets no toast and no retry.
         */
        @Override
        public void onFailure() {
        }
    }

    public AddGuestCouponTask(boolean isGuest) {
        super("addguestcoupon", NetMode.ADD_GUEST_COUPON);
        callback = new CouponListener(isGuest);
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        // The capacity is 1 because exactly one name/value pair is sent.
        List<NameValuePair<?>> params = new ArrayList<NameValuePair<?>>(1);
        JSONObject jsonContent = new JSONObject();
        try {
            jsonContent.put("app_code", "novel_newuser_oneday_free");
            // The sign is a digest of the bytes of a fixed string, encoded with the platform
            // default charset.
            jsonContent.put("sign", NetworkUtils.digest(
                    "novel_newuser_oneday_free<SIGN_SALT>".getBytes(), false));
            jsonContent.put("beans", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonContent.toString();
        NameValuePair<String> nameValuePair = new NameValuePair<String>("data", data);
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
            // optString returns "" for a missing key, and the emptiness check then skips parsing.
            String jsonString = json.optString("novel");
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonString);
                    String couponStr = jsonObj.optString("addguestcoupon");
                    // An empty or malformed "addguestcoupon" string makes the constructor throw,
                    // and the catch leaves out as null.
                    out = new JSONObject(couponStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return out;
    }
}
