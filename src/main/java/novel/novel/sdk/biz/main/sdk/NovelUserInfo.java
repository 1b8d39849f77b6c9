package novel.novel.sdk.biz.main.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import app.novel.guide.NovelUserInfoCreator;

/**
 * The signed-in user's profile; parcelled as nine strings in the order NovelUserInfoCreator reads.
 */
public class NovelUserInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NovelUserInfoCreator();

    private String uid;
    private String userName;
    private String avatar;
    private String nickName;
    private String sex;
    private String signature;
    private String token;
    private String level;
    private String vipType;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(userName);
        dest.writeString(avatar);
        dest.writeString(nickName);
        dest.writeString(sex);
        dest.writeString(signature);
        dest.writeString(token);
        dest.writeString(level);
        dest.writeString(vipType);
    }
}
