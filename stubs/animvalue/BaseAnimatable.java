// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animvalue;

import java.util.Collections;
import java.util.List;

import animframe.KeyframeData;

/** Holds the keyframes of one animatable value. */
public class BaseAnimatable<V> implements DownloadCallback<V, V> {
    public final List<KeyframeData<V>> keyframes;

    public BaseAnimatable(List<KeyframeData<V>> keyframes) {
        this.keyframes = keyframes;
    }

    public BaseAnimatable(V value) {
        this(Collections.singletonList(new KeyframeData<>(value)));
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).endValue == keyframes.get(0).startValue);
    }
}
