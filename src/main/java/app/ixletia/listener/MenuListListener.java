/*
 * Receives an image list from the menu view and hands it to the activity through j1. It persists
 * the list with MenuPrefs.save unless v1's s flag is true.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import java.util.List;

import data.MenuPrefs;

public class MenuListListener implements NADefaultMenuView.a_2 {
    public final LiteReaderActivity.c listener;

    public MenuListListener(LiteReaderActivity.c c) {
        this.listener = c;
    }

    @Override
    public void a(List<String> images) {
        // listener.this$0 is the enclosing LiteReaderActivity of the inner class c. v1 is read
        // without a null check below.
        LiteReaderActivity.j1(listener.this$0, images);
        if (!LiteReaderActivity.v1(listener.this$0).s) {
            MenuPrefs.save(images);
        }
    }
}
