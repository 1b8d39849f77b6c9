package app.book;

/**
 * The reader's view of the user's entitlements for the open book, filled by the host
 * (ReaderHost.getBookPriceInfo).
 */
public class BookPriceInfo {
    public boolean isVip;
    public String vipCardId;
    public boolean isTtsVip;
    public boolean isNetworkAvailable;
    public int userLevel;
}
