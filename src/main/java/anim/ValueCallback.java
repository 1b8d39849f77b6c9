package anim;

import animation.ValueListener;

/**
 * Supplies a value for an animation; by default the value it was created with.
 */
public class ValueCallback<T> {
    /**
     * Shared by every evaluate call on this callback, so calls reuse one builder.
     */
    public final KeyframeBuilder<T> builder = new KeyframeBuilder<>();

    public ValueCallback() {
        this.value = null;
    }

    /**
     * Ignores the listener; nothing is registered.
     */
    public final void setListener(ValueListener<?, ?> listener) {
    }

    /**
     * Final, so subclasses change the result only through resolveValue.
     */
    public final T evaluate(float startFrame, float endFrame, T startValue, T endValue,
                            float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        return resolveValue(builder.withValues(startFrame, endFrame, startValue, endValue, linearKeyframeProgress,
                interpolatedKeyframeProgress, overallProgress));
    }

    public T value;

    public ValueCallback(T value) {
        this.value = value;
    }

    /**
     * Returns the value for the given frame info; by default the stored value.
     */
    public T resolveValue(KeyframeBuilder<T> frameInfo) {
        return value;
    }
}
