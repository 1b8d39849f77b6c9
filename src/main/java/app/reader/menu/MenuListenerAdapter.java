/*
 * BMenuView.g_2 callback whose a() does nothing; it stores the ReaderMenuController given to its
 * constructor.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;

public class MenuListenerAdapter implements BMenuView.g_2 {
    public final ReaderMenuController owner;

    public MenuListenerAdapter(ReaderMenuController readerMenuController) {
        owner = readerMenuController;
    }

    @Override
    public void a() {
    }
}
