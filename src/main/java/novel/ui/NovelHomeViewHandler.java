/*
 * Takes the home activity but keeps nothing from it, and its click handler does nothing.
 */
package novel.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

public class NovelHomeViewHandler {
    public NovelHomeViewHandler(NovelHomeActivity activity) {
    }

    public void onHomeViewClick(View view) {
        // empty
    }
}
