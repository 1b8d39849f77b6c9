/*
 * Parcelable share payload with a window picture, title, content, image link and target link.
 * parseFromJson fills it from JSON through static setters that assign and return each value.
 * writeToParcel writes the five strings in the order NewUserTaskCreator must read them.
 */
package app.command.share;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.task.NewUserTaskCreator;

public class ShareInfo implements Parcelable {

    public String windowPic;
    public String title;
    public String content;
    public String imageUrl;
    public String linkUrl;

    public static final Parcelable.Creator<ShareInfo> CREATOR = new NewUserTaskCreator();

    /**
     * org.json's optString returns an empty string for a missing key, so parsed fields are never
     * null.
     */
    public static ShareInfo parseFromJson(JSONObject jsonObject) {
        ShareInfo shareInfo = new ShareInfo();
        // Keys mix snake case (window_pic) and camel case (imageUrl, linkUrl); each must match the
        // JSON exactly.
        setWindowPic(shareInfo, jsonObject.optString("window_pic"));
        setTitle(shareInfo, jsonObject.optString("title"));
        setContent(shareInfo, jsonObject.optString("content"));
        setImageUrl(shareInfo, jsonObject.optString("imageUrl"));
        setLinkUrl(shareInfo, jsonObject.optString("linkUrl"));
        return shareInfo;
    }

    /**
     * These static setters take the target instance and return the assigned value, so a call can
     * be used inline.
     */
    public static String setWindowPic(ShareInfo shareInfo, String pic) {
        shareInfo.windowPic = pic;
        return shareInfo.windowPic;
    }

    public static String setTitle(ShareInfo shareInfo, String title) {
        shareInfo.title = title;
        return shareInfo.title;
    }

    public static String setContent(ShareInfo shareInfo, String content) {
        shareInfo.content = content;
        return shareInfo.content;
    }

    public static String setImageUrl(ShareInfo shareInfo, String picUrl) {
        shareInfo.imageUrl = picUrl;
        return shareInfo.imageUrl;
    }

    public static String setLinkUrl(ShareInfo shareInfo, String linkUrl) {
        shareInfo.linkUrl = linkUrl;
        return shareInfo.linkUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(windowPic);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(imageUrl);
        dest.writeString(linkUrl);
    }
}
