package app.reader.menu;

import android.widget.SeekBar;

import com.baidu.searchbox.reader.view.BMenuView;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.control.ConditionalAction;
import statistic.StatisticEvent;
import app.reader.library.ZLibraryApp;

/**
 * Connects the brightness seek bar of a BMenuView to the reader. User drags are scaled to the
 * app's maximum brightness and passed to the controller's "increaseBrightness" action. The end of
 * a touch is logged as a toolbar menu event.
 */
public class BrightnessSeekListener implements BMenuView.OnSeekChangeListener {
    public final ReaderMenuController controller;

    public BrightnessSeekListener(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        session.ReaderSessions.logUbcEvent(
                StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                "reader_setting",
                "brightness"
        );
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ZLibraryApp app = (ZLibraryApp) ZLibrary.Instance();
        // Progress changes made by code rather than by the user are ignored.
        if (app == null || !fromUser) {
            return;
        }

        // Progress is treated as a percent of settings.maxBrightness. For example, progress 40
        // with maxBrightness 255 gives 102.0, which is cast to 102 below.
        float newBrightness = ((float) progress / 100) * app.settings.maxBrightness;
        ConditionalAction action = controller.commandController.actions.get("increaseBrightness");
        if (action == null) return;

        action.execute(new Object[]{(int) newBrightness});
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ZLibraryApp app = (ZLibraryApp) ZLibrary.Instance();
        if (app == null) {
            return;
        }

        int currentLevel = app.settings.getBrightness();
        // When the brightness reads 0 at touch start, the same action is run with that level.
        if (currentLevel == 0) {
            ConditionalAction action = controller.commandController.actions.get("increaseBrightness");
            if (action == null) return;

            action.execute(new Object[]{currentLevel});
        }
    }
}
