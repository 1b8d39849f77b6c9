package tail;

/**
 * Clicks on the tail area of an ad page: the advertiser's name, icon and hot area, and the
 * next-page button.
 */
public interface TailAdActions {
    void onUsernameClick();

    void onIconClick();

    void onHotAreaClick();

    void onNextPage();
}
