/*
 * Carries one parsed book-free response. BookFreeRequest.parse fills it and BookFreeCallback reads
 * it. Sections missing from the response keep Java defaults.
 */
package app.novel.shelf;

import app.chapter.EntryConfig;

public class BookFreeInfo {

    public boolean isFreeForNow;
    public String freeEndTime;

    public String giftTitle;
    public String giftSubTitle;
    public String giftDesc;
    public String giftButtonDoc;
    /**
     * Seconds as parsed; BookFreeCallback multiplies it by 1000 in place.
     */
    public long giftEndTime;
    public boolean isGot;
    public String giftImgUrl;
    public String giftRewardSchema;

    public boolean in7DaysFree;
    public long sevenDaysEndTime;
    public String sevenDaysTxtProfix;
    public String sevenDaysToast;

    public MembershipInfo membership;

    public EntryConfig noAdAuth;

    public VipInfo membershipPlus;
}
