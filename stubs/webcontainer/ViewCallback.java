// Stand-in for the maker's web-container framework (served only as an AAR): how the host page looks.
package webcontainer;

import android.widget.LinearLayout;

public interface ViewCallback {
    boolean shouldShowActionBar();

    boolean isFullScreen();

    String getPageTitle();

    boolean isLightStatusBar();

    boolean isNightMode();

    boolean isToolbarHidden();

    String getPageUrl();

    LinearLayout getToolbarContainer();
}
