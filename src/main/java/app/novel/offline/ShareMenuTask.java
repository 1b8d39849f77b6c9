/*
 * Listener that does nothing; its constructor ignores the activity passed in.
 */
package app.novel.offline;

import common.Listener;
import com.baidu.searchbox.story.ReaderPluginInvokeShareMenuActivity;

public class ShareMenuTask implements Listener {

    public ShareMenuTask(ReaderPluginInvokeShareMenuActivity activity) {


    }
}
