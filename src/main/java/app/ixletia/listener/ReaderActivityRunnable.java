/*
 * Pushes a menu task's value into the activity's menu helper through updateValue. If the activity
 * has no menu helper when this runs, the value is dropped.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class ReaderActivityRunnable implements Runnable {

    public final LiteReaderActivity.MenuTask listener;

    public ReaderActivityRunnable(LiteReaderActivity.MenuTask listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (LiteReaderActivity.getMenuHelper(listener.activity) != null) {
            LiteReaderActivity.getMenuHelper(listener.activity).updateValue(listener.value);
        }
    }
}
