package adformat;

import adcommon.AdError2;

import android.view.View;

/**
 * 监听
 */
public interface ExpressFeedAdListener {

    /**
     * 广告渲染失败的回调
     *
     * @param view
     * @param error
     */
    void onRenderFailed(View view, AdError2 error);

    /**
     * 广告展示的回调
     *
     * @param view
     */
    void onAdShown(View view);

    /**
     * 用户点击了广告
     *
     * @param view
     * @param interactionType
     */
    void onAdClicked(View view, int interactionType);

    /**
     * 广告渲染成功的回调，带视图的宽、高
     *
     * @param view
     * @param width
     * @param height
     */
    void onRenderSuccess(View view, float width, float height);
}
