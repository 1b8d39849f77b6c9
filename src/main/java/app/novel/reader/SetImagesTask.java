/*
 * Main-thread step that loads two image URIs into the bar's icons; bindAct passes the gray icon
 * first and the colored one second.
 */
package app.novel.reader;

public class SetImagesTask implements Runnable {
    public final BottomBarView bar;
    public final String firstIconUrl;
    public final String secondIconUrl;

    public SetImagesTask(BottomBarView bar, String firstIconUrl, String secondIconUrl) {
        this.bar = bar;
        this.firstIconUrl = firstIconUrl;
        this.secondIconUrl = secondIconUrl;
    }

    @Override
    public void run() {
        // Skips both icons when either icon view is missing.
        if(bar.iconFirst == null || bar.iconSecond == null) {
            return;
        }
        
        //初始化Icon图片资源
        bar.iconFirst.setImageURI(firstIconUrl);
        bar.iconSecond.setImageURI(secondIconUrl);
    }
}
