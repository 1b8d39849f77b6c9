/*
 * Click listener that passes the widget held as this$0 of the stored o instance to the static
 * ZLAndroidWidget.q0 on every click.
 */
package app.reader2;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class SettingsClickListener implements View.OnClickListener {

    public final ZLAndroidWidget.o owner;

    public SettingsClickListener(ZLAndroidWidget.o owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ZLAndroidWidget.q0(this.owner.this$0);
    }
}
