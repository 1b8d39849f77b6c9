/*
 * Applies the menu entries picked in the default menu to the reader activity reached through
 * holder.this$0. The selection is saved with MenuPrefs only for books that are not local.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import java.util.List;

public class MenuSelectionListener implements NADefaultMenuView.OnMenuSelectListener {

    public final LiteReaderActivity.MenuHandler holder;

    public MenuSelectionListener(LiteReaderActivity.MenuHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onSelected(List<String> list) {
        LiteReaderActivity.setSelectedMenus(holder.this$0, list);

        // For local books the selection is applied but not saved.
        if (!LiteReaderActivity.getBookInfo(holder.this$0).isLocal) {
            data.MenuPrefs.save(list);
        }
    }
}
