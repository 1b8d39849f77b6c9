/*
 * On click, switches the brightness menu to follow the system brightness, then logs a
 * "followsystem" reader_setting click under the menu's page name.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.BrightMenuView;

import session.ReaderSessions;

public class FollowSystemListener implements View.OnClickListener {

    public final BrightMenuView brightMenu;

    public FollowSystemListener(BrightMenuView brightMenu) {
        this.brightMenu = brightMenu;
    }

    @Override
    public void onClick(View v) {
        BrightMenuView.setFollowSystem(brightMenu, true);
        ReaderSessions.logClick(BrightMenuView.pageName, "click", "reader_setting", "followsystem", "");
    }
}
