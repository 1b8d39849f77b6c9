/*
 * Carries five strings: an icon, a gray icon, day and night text colors and a jump URL. Gson fills
 * each field from the JSON key of the same name. Equality, hashing and toString all cover exactly
 * these five fields and treat null as an ordinary value.
 */
package app.chapter;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import util.StringUtils;

public final class ReaderBottomAnimData {

    @SerializedName("icon")
    public String icon;

    @SerializedName("iconGray")
    public String iconGray;

    @SerializedName("textColor")
    public String textColor;

    @SerializedName("textColorNight")
    public String textColorNight;

    @SerializedName("jumpUrl")
    public String jumpUrl;

    /**
     * Assigns all five values without checks, so any of them may be null.
     */
    public ReaderBottomAnimData(String icon, String iconGray, String textColor, String textColorNight, String jumpUrl) {
        this.icon = icon;
        this.iconGray = iconGray;
        this.textColor = textColor;
        this.textColorNight = textColorNight;
        this.jumpUrl = jumpUrl;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getIconGray() {
        return this.iconGray;
    }

    public final String getJumpUrl() {
        return this.jumpUrl;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final String getTextColorNight() {
        return this.textColorNight;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReaderBottomAnimData)) {
            return false;
        }
        ReaderBottomAnimData that = (ReaderBottomAnimData) obj;
        // Objects.equals treats two nulls as equal, so instances with the same missing fields
        // compare equal.
        return Objects.equals(this.icon, that.icon) && Objects.equals(this.iconGray, that.iconGray) && Objects.equals(this.textColor, that.textColor) && Objects.equals(this.textColorNight, that.textColorNight) && Objects.equals(this.jumpUrl, that.jumpUrl);
    }

    @Override
    public int hashCode() {
        // Each field's hash, or 0 for null, is folded with a multiply by 31, and jumpUrl is added
        // last without a multiply. All-null gives 0. Only icon set with hash h gives h*31^4 =
        // h*923521. Only jumpUrl "a" gives 97.
        int result = 0;
        String icon = this.icon;
        int result2 = (icon != null ? icon.hashCode() : 0) * 31;
        String iconGray = this.iconGray;
        int result3 = (result2 + (iconGray != null ? iconGray.hashCode() : 0)) * 31;
        String textColor = this.textColor;
        int result4 = (result3 + (textColor != null ? textColor.hashCode() : 0)) * 31;
        String textColorNight = this.textColorNight;
        int result5 = (result4 + (textColorNight != null ? textColorNight.hashCode() : 0)) * 31;
        String jumpUrl = this.jumpUrl;
        if (jumpUrl != null) {
            result = jumpUrl.hashCode();
        }
        return result5 + result;
    }

    @Override
    public String toString() {
        // Produces the form ReaderBottomAnimData(icon=…, iconGray=…, textColor=…,
        // textColorNight=…, jumpUrl=…), with null fields appended as they are.
        StringBuilder sb = StringUtils.newBuilder("ReaderBottomAnimData(icon=");
        sb.append(this.icon);
        sb.append(", iconGray=");
        sb.append(this.iconGray);
        sb.append(", textColor=");
        sb.append(this.textColor);
        sb.append(", textColorNight=");
        sb.append(this.textColorNight);
        sb.append(", jumpUrl=");
        return StringUtils.appendAndBuild(sb, this.jumpUrl, ")");
    }
}
