/*
 * Click listener that forwards every click to m0 on the ZLAndroidWidget held as this$0 of the
 * stored o instance.
 */
package app.reader2;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import android.view.View;


public class PrevPageClickListener implements View.OnClickListener {

    public final ZLAndroidWidget.o owner;

    public PrevPageClickListener(ZLAndroidWidget.o owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.this$0.m0();
    }
}
