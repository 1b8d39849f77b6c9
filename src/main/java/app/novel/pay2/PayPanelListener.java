package app.novel.pay2;

/**
 * Callbacks for pay panel recharge, batch info, buy, state and tab changes.
 */
public interface PayPanelListener {
    void onPayComplete();

    void onPayCancel();

    void onProgress(int count);

    void onStateChanged(int state);

    void onTabSelected(int index);
}
