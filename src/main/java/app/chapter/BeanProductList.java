/*
 * Holds a list of purchasable bean products along with cashback, recharge and shortfall texts and
 * guest and login flags, and formats them all in toString.
 */
package app.chapter;

import java.util.ArrayList;

public class BeanProductList {

    /**
     * Starts as an empty list rather than null, so products can be added without a null check.
     */
    public ArrayList<Product> products = new ArrayList<>();
    public int cashBack;
    public String present;
    public String coupons;
    public String rechargeBeans;
    public String shortBeans;
    public String shortBeansText;
    public String chargeText;
    public String ext;
    public boolean guestMode;
    public int loginState;

    /**
     * The labels use m-prefixed names, and loginState is printed under the label mIsLogin.
     */
    @Override
    public String toString() {
        return "BeanProduct{" +
                "mProducts=" + products +
                ", mCashBack=" + cashBack +
                ", mPresent='" + present + '\'' +
                ", mCoupons='" + coupons + '\'' +
                ", mRechargeBeans='" + rechargeBeans + '\'' +
                ", mShortBeans='" + shortBeans + '\'' +
                ", mShortBeansText='" + shortBeansText + '\'' +
                ", mChargeText='" + chargeText + '\'' +
                ", mExt='" + ext + '\'' +
                ", mGuestMode=" + guestMode +
                ", mIsLogin=" + loginState +
                '}';
    }
}
