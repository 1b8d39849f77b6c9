/*
 * Recreates ShareInfo objects from a Parcel by reading five strings in a fixed order: window
 * picture, title, content, image URL and link URL. Writing must use the same order.
 */
package app.task;

import android.os.Parcel;
import android.os.Parcelable;

import app.command.share.ShareInfo;

public final class NewUserTaskCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        ShareInfo info = new ShareInfo();
        ShareInfo.setWindowPic(info, source.readString());
        ShareInfo.setTitle(info, source.readString());
        ShareInfo.setContent(info, source.readString());
        ShareInfo.setImageUrl(info, source.readString());
        ShareInfo.setLinkUrl(info, source.readString());
        return info;
    }

    @Override
    public Object[] newArray(int size) {
        return new ShareInfo[size];
    }
}
