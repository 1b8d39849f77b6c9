/*
 * Holds one new-user task parsed from server JSON: top-level status fields, display texts from the
 * nested "activity_content" object, share info, and the raw input.
 */
package app.task;

import android.util.Log;

import org.json.JSONObject;

import app.command.share.ShareInfo;

public class NewUserTask {
    public String adoptedDesc;
    public int isNewUser;
    public String oldUserLink;
    public JSONObject rawJson;
    public ShareInfo shareInfo;
    public String bonusDescription;
    public String bonusImgDay;
    public String bonusImgNight;
    public int adopted;
    public String taskType;
    public String leftBtnCmd;
    public String leftBtnDescription;
    public String nextTaskDescription;
    public String rightBtnDescription;
    public String title;

    /**
     * Missing keys become 0 or "" through the optX calls. If "activity_content" is absent,
     * optJSONObject returns null and the next line throws. The catch then keeps only the fields
     * already set, leaving title, the other texts, rawJson and shareInfo null.
     */
    public static NewUserTask parse(JSONObject json) {
        NewUserTask mNewUserTask = new NewUserTask();
        try {
            mNewUserTask.isNewUser = json.optInt("is_new_user");
            mNewUserTask.taskType = json.optString("task_type");
            mNewUserTask.adopted = json.optInt("adopted");
            mNewUserTask.adoptedDesc = json.optString("adopted_desc");
            mNewUserTask.oldUserLink = json.optString("old_user_link");
            JSONObject activityContent = json.optJSONObject("activity_content");
            mNewUserTask.title = activityContent.optString("title");
            mNewUserTask.bonusDescription = activityContent.optString("bonus_description");
            mNewUserTask.bonusImgDay = activityContent.optString("bonus_img_day");
            mNewUserTask.bonusImgNight = activityContent.optString("bonus_img_night");
            mNewUserTask.nextTaskDescription = activityContent.optString("next_task_description");
            mNewUserTask.leftBtnDescription = activityContent.optString("left_btn_description");
            mNewUserTask.rightBtnDescription = activityContent.optString("right_btn_description");
            mNewUserTask.leftBtnCmd = activityContent.optString("left_btn_cmd");
            // The whole input object is kept, and NewUserManager stores it as the pending task.
            mNewUserTask.rawJson = json;
            mNewUserTask.shareInfo = ShareInfo.parseFromJson(json.optJSONObject("share_info"));
        } catch (Exception e) {
            Log.e("parse newusertask error", e.getMessage());
        }
        // The object is returned even when parsing stopped partway, so callers must check its
        // fields, as handleCompletedTask does.
        return mNewUserTask;
    }
}
