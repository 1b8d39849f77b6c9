/*
 * Wraps one BannerAd as a thin facade: the constructor builds it from the context, slot id,
 * auto-show time and listener, and every public method forwards its arguments and result to it
 * unchanged. Loading, visibility, lifecycle and cleanup therefore behave exactly as BannerAd does,
 * in whatever order the caller invokes them.
 */
package ad.sdk;

import android.content.Context;
import android.view.ViewGroup;

import banner.BannerAd;
import listener.AdListener;

public class AdBannerView {

    public static final int STATE_HIDDEN = 0;
    public static final int STATE_ACTIVE = 1;
    /**
     * The two aliases reuse the values above, so only 0 and 1 exist: a state of 1 reads as both
     * active and paused, and 0 as both hidden and idle.
     */
    public static final int STATE_PAUSED = STATE_ACTIVE;
    public static final int STATE_IDLE = STATE_HIDDEN;

    /**
     * Public and final, so callers can reach BannerAd directly for anything this wrapper does not
     * forward.
     */
    public final BannerAd delegate;

    public AdBannerView(final Context context, final String slotId, final int autoShowTime, final AdListener listener) {
        this.delegate = new BannerAd(context, slotId, autoShowTime, listener);
    }

    public void setAutoRefresh(boolean autoRefresh) {
        delegate.setAutoRefresh(autoRefresh);
    }

    public void setOption(String key, Object value) {
        delegate.setOption(key, value);
    }

    public void setMuted(boolean mute){
        delegate.setMuted(mute);
    }

    public void setVisible(boolean visible) {
        delegate.setVisible(visible);
    }

    public void show(Object... args) {
        delegate.show(args);
    }

    public void load() {
        delegate.load();
    }
    public void reload() {
        delegate.reload();
    }

    public void start() {
        delegate.start();
    }
    public void stop() {
        delegate.stop();
    }

    public void resume() {
        delegate.resume();
    }
    public void pause() {
        delegate.pause();
    }

    public void clearCache() {
        delegate.clearCache();
    }

    public void clear() {
        delegate.clear();
    }

    public ViewGroup getContainer() {
        return delegate.getContainer();
    }

    public boolean isAvailable() {
        return delegate.isAvailable();
    }

    public boolean isLoaded() {
        return delegate.isLoaded();
    }

    public void destroy() {
        delegate.destroy();
    }
}
