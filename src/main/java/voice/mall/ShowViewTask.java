/*
 * Makes the page's buy info visible, then clears the page's pending-task reference, which the page
 * holds while this task waits to run.
 */
package voice.mall;

import android.view.View;

import com.xlx.speech.page.BasePage;

public class ShowViewTask implements Runnable {
    public final BasePage page;

    public ShowViewTask(BasePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.mBuyInfo.setVisibility(View.VISIBLE);
        page.pendingShowTask = null;
    }
}
