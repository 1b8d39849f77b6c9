package offline;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

/**
 * Posted after the "check pay status" toast: lets the toast show again.
 */
public class PrivateNovelCallback implements Runnable {
    public final DataServiceCallbackImpl service;

    public PrivateNovelCallback(DataServiceCallbackImpl service) {
        this.service = service;
    }

    @Override
    public void run() {
        DataServiceCallbackImpl.setPayPromptPending(service, true);
    }
}
