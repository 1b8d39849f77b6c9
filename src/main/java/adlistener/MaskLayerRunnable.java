/*
 * Delayed task for the large mask layer view that calls the layer's callback onDelayedAction when
 * run; a callback that is null at run time makes the task do nothing.
 */
package adlistener;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvMaskLayerViewLarge;

public class MaskLayerRunnable implements Runnable {
    public final NovelAdVvMaskLayerViewLarge maskLayer;

    public MaskLayerRunnable(NovelAdVvMaskLayerViewLarge velroRaVvMaskLayerViewLarge) {
        this.maskLayer = velroRaVvMaskLayerViewLarge;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (NovelAdVvMaskLayerViewLarge.getCallback(this.maskLayer) != null) {
            NovelAdVvMaskLayerViewLarge.getCallback(this.maskLayer).onDelayedAction();
        }
    }
}
