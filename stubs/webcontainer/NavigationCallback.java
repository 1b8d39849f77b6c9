// Stand-in for the maker's web-container framework (served only as an AAR): going back and closing the page.
package webcontainer;

import android.app.Activity;

public interface NavigationCallback {
    boolean handleBack();

    void closePage();

    boolean supportsSwipeBack();

    Activity getHostActivity();
}
