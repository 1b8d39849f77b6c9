/*
 * Parcelable creator that rebuilds a NovelUserInfo from a Parcel by reading nine strings in a
 * fixed order.
 */
package app.novel.guide;

import android.os.Parcel;
import android.os.Parcelable;

import novel.novel.sdk.biz.main.sdk.NovelUserInfo;

public final class NovelUserInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        NovelUserInfo userInfo = new NovelUserInfo();

        // Parcel reads are positional. The writer must write uid, user name, avatar, nick name,
        // sex, signature, token, level and VIP type in this same order, or values land in the
        // wrong fields.
        userInfo.setUid(source.readString());
        userInfo.setUserName(source.readString());
        userInfo.setAvatar(source.readString());
        userInfo.setNickName(source.readString());
        userInfo.setSex(source.readString());
        userInfo.setSignature(source.readString());
        userInfo.setToken(source.readString());
        userInfo.setLevel(source.readString());
        userInfo.setVipType(source.readString());

        return userInfo;
    }

    @Override
    public Object[] newArray(final int size) {
        return new NovelUserInfo[size];
    }
}
