package novel.novel.sdk.biz.main.sdk;

import java.io.Serializable;

/**
 * The new-user bonus offer shown by the bonus popup: a one-day or gift offer, each with its image.
 */
public class NewUserBonusInfo implements Serializable {
    public boolean isGift;
    public boolean isOneDay;
    public String imageUrl;
    public String giftImageUrl;
}
