/*
 * Click listener that passes every click straight to the held ChangeSrcMenuView's switchSource(),
 * with no checks of its own.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;

public class ChangeSrcClickListener2 implements View.OnClickListener {

    public final ChangeSrcMenuView menu;

    public ChangeSrcClickListener2(ChangeSrcMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.switchSource();
    }
}
