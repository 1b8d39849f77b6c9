/*
 * Click listener whose only action is to call the activity's static o2 with the activity; the
 * clicked view is ignored.
 */
package app.ixletia.listener;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class OperationClickListener implements android.view.View.OnClickListener {
    public final LiteReaderActivity activity;

    public OperationClickListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LiteReaderActivity.o2(activity);
    }
}
