/*
 * Ties the countdown to a WapView's read state. Each tick writes the remaining seconds into the
 * state and refreshes the view. On finish, remaining is set to zero, and the task is submitted
 * when progress has reached the total; otherwise the view is only refreshed. Nothing happens when
 * the view has no read config.
 */
package app.wap;

import cn.sealh.model.ReadConfig;
import cn.sealh.wapsdk.WapView;

public class CountdownWapController extends CountdownController {
    public final WapView webView;
    public CountdownWapController(WapView webView, int progress) {
        super(progress);
        this.webView=webView;
    }

    @Override
    protected void onFinished() {
        ReadConfig readConfig = webView.readConfig;
        if (readConfig != null) {
            readConfig.getReadState().remaining = 0;
            if (webView.readConfig.getReadState().progress >= webView.readConfig.getReadState().total) {
                WapView.submitTask(webView, webView.readConfig.getReadState().taskId, false);
            } else {
                webView.updateReadState(webView.readConfig.getReadState());
            }
        }
    }

    @Override
    protected void onUIUpdate(int progress) {
        ReadConfig readConfig = webView.readConfig;
        if (readConfig != null) {
            readConfig.getReadState().remaining = progress;
            webView.updateReadState(webView.readConfig.getReadState());
        }
    }
}
