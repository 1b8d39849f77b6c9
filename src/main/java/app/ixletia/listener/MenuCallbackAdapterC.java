/*
 * Holds the reader activity for the menu view's c_2 callback and declares no members of its own.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

public class MenuCallbackAdapterC implements NADefaultMenuView.c_2 {
    public final LiteReaderActivity activity;

    public MenuCallbackAdapterC(LiteReaderActivity activity) {
        this.activity = activity;
    }
}
