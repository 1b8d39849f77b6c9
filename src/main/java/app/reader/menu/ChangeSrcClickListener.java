/*
 * Click listener that ignores the clicked view and calls C() on the ChangeSrcMenuView it was
 * given, for every click.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;

public class ChangeSrcClickListener implements View.OnClickListener {
    public final ChangeSrcMenuView changeSrcMenuView;

    public ChangeSrcClickListener(ChangeSrcMenuView changeSrcMenuView) {
        this.changeSrcMenuView = changeSrcMenuView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.changeSrcMenuView.C();
    }
}
