package app.reader;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.reader.menu.MenuItemClickListener;
import app.reader.menu.ReaderMenuController;

/**
 * The reader menu's background buttons set the page colours; night mode and back to day restores
 * the background picked last.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderMenuBackgroundTest {

    @Test
    public void backgroundButtonSetsProfileAndDayRestoresIt() {
        FBReader reader = Robolectric.buildActivity(FBReader.class,
                new Intent("com.baidu.searchbox.reader.action.VIEW")).setup().get();
        new MenuItemClickListener(new ReaderMenuController()).onItemClick(4);
        assertEquals("eye_friendly", reader.reader.getThemeName());

        reader.reader.switchToNight();
        assertEquals("defaultDark", reader.reader.getThemeName());

        reader.reader.switchToDay();
        assertEquals("eye_friendly", reader.reader.getThemeName());
    }
}
