// Stand-in for the maker's web-container framework (served only as an AAR): the container's side of the host page's
// touches, keys, bonus state and its creation and end.
package component;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.baidu.searchbox.ui.BdActionBar;

import webcontainer.FinishAction;

public interface BrowserComponent {
    boolean handleTouchEvent(MotionEvent ev);

    void onBonusStateChanged(boolean isBonus);

    void onActivityCreate();

    void onActivityDestroy();

    boolean onKeyUp(int keyCode, KeyEvent event);

    BdActionBar getBdActionBar();

    void requestFinish(FinishAction action);
}
