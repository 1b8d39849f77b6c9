/*
 * Turns each click on its view into one toggleFlip call on the page-change menu; the clicked view
 * itself is not used.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageClickListener implements View.OnClickListener {

    public final ChangePageMenuView pageMenu;

    public ChangePageClickListener(ChangePageMenuView menu) {
        this.pageMenu = menu;
    }

    @Override
    public void onClick(View v) {
        pageMenu.toggleFlip();
    }
}
