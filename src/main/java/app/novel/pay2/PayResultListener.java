/*
 * Receives purchase outcomes from PayController: completion, a numeric status, or activity info.
 */
package app.novel.pay2;

import app.chapter.ActivityInfo;

public interface PayResultListener {
    void onBuyDone();

    void onStatus(int i);

    void onBuyResultReceived(ActivityInfo activityInfo);
}
