package network;

/**
 * Request kinds of the novel server; each task passes one to BaseAdapterHolder with its action name.
 */
public final class NetMode {
    public static int protocolVersion = 1;

    public static final int NOVEL = 1500;
    public static final int NOVEL_SERVER = 1501;
    public static final int CONTENT = 1502;
    public static final int CHAPTER = 1503;
    public static final int OFFLINE = 1504;
    public static final int PRESS = 1505;
    public static final int COMMENT = 1506;
    public static final int REDIRECT = 1507;
    public static final int ERROR = 1508;
    public static final int CHANGE_SOURCE = 1509;
    public static final int USERNAME = 1510;
    public static final int SHELF_GET = 1511;
    public static final int SYNC_SHELF = 1512;
    public static final int SHELF_SYNC = 1513;
    public static final int SHELF_CLOUD_SYNC = 1514;
    public static final int BUY = 1515;
    public static final int BEAN_PRODUCT = 1516;
    public static final int BANNER = 1517;
    public static final int REWARD_AD = 1518;
    public static final int PIRATED_AD = 1519;
    public static final int PIRATED_BAR_BANNER = 1520;
    public static final int ADD_GUEST_COUPON = 1521;
    public static final int TASK_REWARD_GET = 1522;
    public static final int PIRATED_CHAPTER_URL = 1530;
    public static final int PIRATED_CONTENT_URL = 1531;
    public static final int PIRATED_CHAPTER_EXTRA_URL = 1532;
    public static final int HIJACK_GID_URL = 1533;

    private NetMode() {
    }
}
