/*
 * Click listener that does nothing; its menu argument is ignored.
 */
package menu;

import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;

public class MenuItemClickListener implements View.OnClickListener {

    public MenuItemClickListener(BaseMenuView menu) {}

    @Override
    public void onClick(View v) {}
}
