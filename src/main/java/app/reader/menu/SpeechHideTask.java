/*
 * Hides the speech control menu when run, by passing false to SpeechControlMenuView.setVisible for
 * the menu it holds.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;

public class SpeechHideTask implements Runnable {

    public final SpeechControlMenuView speechMenu;

    public SpeechHideTask(SpeechControlMenuView speechMenu) {
        this.speechMenu = speechMenu;
    }

    @Override
    public void run() {
        SpeechControlMenuView.setVisible(speechMenu, false);
    }
}
