package app.novel.pay2;

/**
 * Callbacks for pay panel open, close, state, tab and item changes.
 */
public interface PayPanelListener {
    void onOpen();

    void onClose();

    void onStateChanged(int state);

    void onTabSelected(int index);

    void onItemSelected(int position);
}
