package jsapi;

/**
 * What the novel web pages call; the plugin that serves the
 * pages implements it and NovelJsBridge forwards each call to it.
 */
public interface NovelJsInterface {
    void callNativeShare(String param);
    void closeBeanRechargePage(String param);
    void closeBuyChapterPage(String param);
    void closeCurrentAndInvoke(String param);
    void closeWindow();
    void deleteAccessRecord(String param);
    boolean follow(String param);
    String getFollowStatusList(String param);
    String getLastReadBookStatus(String param);
    String getRecentAccessRecords(String param);
    boolean invokeTiebaPlugin(String param);
    boolean isNightMode();
    void novelPageLoadComplete(String param);
    void novelSubIAP(String param);
    void onTabSwitch(String param);
    void onUserReceiveNewCoupon(String param);
    void openBeanRechargePage(String param);
    boolean openCatalog(String param);
    boolean openReader(String param);
    boolean openSubPage(String param);
    void pageVisibility(String param);
    void pullToRefresh(String param);
    void pullToRefreshFinished(String param);
    void purchaseNovel(String param);
    String readInfo(String param);
    String readPurchaseStatus(String param);
    void readPurchasedNovel(String param);
    void refreshBottomButton(String param);
    void setNativeTabSwipe(String param);
    boolean shelfContainsOLNovel();
    void showBottomButton(String param);
    void showNewUserBonus(String param);
    void showShelfPositionGuide();
    void toastWithTypes(String param);
    void ubcTimeReport(String param);
    void updateEnterDetailPageTime(String param);
    boolean updatePurchaseStatus(String param);
}
