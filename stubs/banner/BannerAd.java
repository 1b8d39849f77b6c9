// Stand-in for the iFlytek ad SDK's banner. No ad network is reachable here: loading reports "no ad".
package banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shu.priory.config.AdError;

import java.util.HashMap;
import java.util.Map;

import listener.AdListener;

public class BannerAd {
    public static final int NO_AD = 70200;

    private final String slotId;
    private final int autoShowTime;
    private AdListener listener;
    private final FrameLayout container;
    private final Map<String, Object> options = new HashMap<>();
    private boolean autoRefresh;
    private boolean muted;
    private boolean running;

    public BannerAd(Context context, String slotId, int autoShowTime, AdListener listener) {
        this.slotId = slotId;
        this.autoShowTime = autoShowTime;
        this.listener = listener;
        this.container = new FrameLayout(context);
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setOption(String key, Object value) {
        options.put(key, value);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void show(Object... args) {
        if (!isLoaded() && listener != null) {
            listener.onAdFailed(new AdError(NO_AD, "no ad loaded"));
        }
    }

    public void load() {
        if (listener != null) {
            listener.onAdFailed(new AdError(NO_AD, "no ad for " + slotId));
        }
    }

    public void reload() {
        load();
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void resume() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public void clearCache() {
    }

    public void clear() {
        container.removeAllViews();
    }

    public ViewGroup getContainer() {
        return container;
    }

    public boolean isAvailable() {
        return isLoaded();
    }

    public boolean isLoaded() {
        return container.getChildCount() > 0;
    }

    public void destroy() {
        clear();
        listener = null;
    }
}
