/*
 * Passes a menu task's value to the activity's menu helper through showValue. If the activity has
 * no menu helper when this runs, the value is dropped.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class ReaderActivityShowRunnable implements Runnable {

    public final LiteReaderActivity.MenuTask listener;

    public ReaderActivityShowRunnable(LiteReaderActivity.MenuTask listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (LiteReaderActivity.getMenuHelper(listener.activity) != null) {
            LiteReaderActivity.getMenuHelper(listener.activity).showValue(listener.value);
        }
    }
}
