// Stand-in for the SJM ad SDK's NativeAdSource: what a network's native ad offers the SDK.
package natives;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.torrino.sjmsdk.ad.natives.SjmMediaView;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdEventListener;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdMediaListener;

import java.util.List;

public interface NativeAdSource {
    void resume();

    void bindAdToView(Context context, SjmNativeAdContainer container, FrameLayout.LayoutParams layoutParams, List<View> clickViews);

    void bindMediaView(SjmMediaView mediaView, SjmNativeAdMediaListener listener);

    void destroy();

    String getTitle();

    String getDesc();

    List<String> getImgList();

    int getAdPatternType();

    int getECPM();

    String getECPMLevel();

    String getImgUrl();

    int getPictureWidth();

    int getPictureHeight();

    boolean isAppAd();

    String getIconUrl();

    int getProgress();

    String getCTAText();

    int getAppScore();

    int getAppStatus();

    int getVideoDuration();

    double getAppPrice();

    long getDownloadCount();

    void setNativeAdEventListener(SjmNativeAdEventListener listener);
}
