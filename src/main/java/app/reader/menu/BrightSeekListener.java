/*
 * Forwards brightness seek bar events to the brightness menu: each progress change goes to
 * updateBrightness with the fromUser flag, and touch start and stop become beginDrag and endDrag,
 * so each drag is bracketed by those two calls.
 */
package app.reader.menu;

import android.widget.SeekBar;

import com.baidu.searchbox.reader.view.BrightMenuView;

public class BrightSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final BrightMenuView brightMenu;

    public BrightSeekListener(BrightMenuView brightMenu) {
        this.brightMenu = brightMenu;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        brightMenu.updateBrightness(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        brightMenu.beginDrag(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        brightMenu.endDrag(seekBar);
    }
}
