package app.reader;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.baidu.searchbox.reader.view.TextSizeMenuView;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.reader.menu.MenuItemClickListener;
import app.reader.menu.ReaderMenuController;
import textsize.FontSizeConfig;

/**
 * The reader menu's font size bar: moving it one level up makes the reader's font one size larger,
 * one level down smaller; moving to the level it stands at changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderMenuFontSizeTest {

    @Test
    public void sizeBarStepsFontSize() {
        FBReader reader = Robolectric.buildActivity(FBReader.class,
                new Intent("com.baidu.searchbox.reader.action.VIEW")).setup().get();
        TextSizeMenuView menu = new TextSizeMenuView(reader);
        menu.setOnItemClickListener(new MenuItemClickListener(new ReaderMenuController()));
        int level = FontSizeConfig.getInstance().getLevel();
        int size = reader.reader.getFontSize();

        menu.sizeBar.listener.onScaleMove(level + 1, level + 1);
        assertEquals(size + 2, reader.reader.getFontSize());

        menu.sizeBar.listener.onScaleDown(level + 1, level + 1);
        assertEquals(size + 2, reader.reader.getFontSize());

        menu.sizeBar.listener.onScaleDown(level, level);
        assertEquals(size, reader.reader.getFontSize());
    }
}
