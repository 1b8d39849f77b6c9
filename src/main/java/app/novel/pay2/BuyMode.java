/*
 * Purchase modes for the preview panel; ShowMultiBuyRunnable binds batch info with MUTIBUY.
 */
package app.novel.pay2;

public enum BuyMode {
    DISCOUNT,
    ACCOUNT,
    MUTIBUY,
    HALFBUY
}
