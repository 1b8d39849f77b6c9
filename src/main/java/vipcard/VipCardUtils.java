package vipcard;

import stat.UbcLogger;

/**
 * The VIP card shown in the reader's feedback ad: its filter id and its completion report.
 */
public class VipCardUtils {
    public static String getFilterId(int cardId) {
        return "vipcard_" + cardId;
    }

    public static void reportComplete() {
        UbcLogger.log("reader", "vip_card", "complete");
    }
}
