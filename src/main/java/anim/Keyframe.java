/*
 * Holds one animated segment: start and end values, the frames they sit on, and an optional
 * interpolator, and turns those frames into progress fractions of the owning composition.
 * getEndProgress builds on getStartProgress. Both cache their result in public fields, with
 * Float.MIN_VALUE meaning not yet computed. Without a composition, start progress is 0 and end
 * progress is 1.
 */
package anim;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import scene.AnimationComposition;

/**
 * A keyframe holding a start and an end value, their frames and an optional interpolator.
 */
public class Keyframe<T> {
  public final AnimationComposition composition;
  public final T startValue;
  public T endValue;
  public final Interpolator interpolator;
  public final float startFrame;
  public Float endFrame;

  public PointF startControlPoint = null;
  public PointF endControlPoint = null;

  public Keyframe(AnimationComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Creates a static keyframe whose start and end value are the same.
   */
  public Keyframe(T value) {
    composition = null;
    startValue = value;
    endValue = value;
    interpolator = null;
    // Float.MIN_VALUE is the smallest positive float, not the most negative one; with a null
    // composition the progress getters never read these frames.
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }

  public float cachedStartFloat = -3.9876458E6F;
  public float cachedEndFloat = -3.9876458E6F;
  public int cachedStartFrame = 784923401;
  public int cachedEndFrame = 784923401;
  public float startProgress = Float.MIN_VALUE;
  public float endProgress = Float.MIN_VALUE;
  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    }
    if (startProgress == Float.MIN_VALUE) {
      // Example: startFrame 30, composition start 10 and a duration of 40 frames give (30 - 10) /
      // 40 = 0.5.
      startProgress = (startFrame - composition.startFrame) / composition.getDurationFrames();
    }
    return startProgress;
  }

  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    if (endProgress == Float.MIN_VALUE) {
      // A null endFrame means the segment runs to the end of the composition.
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        float startProgress = getStartProgress();
        // Continuing the example, endFrame 50 adds (50 - 30) / 40 = 0.5, so end progress is 1.0.
        float progressDistance = (endFrame - startFrame) / composition.getDurationFrames();
        endProgress = startProgress + progressDistance;
      }
    }
    return endProgress;
  }

  /**
   * Whether this keyframe is linear.
   */
  public boolean isLinear() {
    // The single-value constructor sets no interpolator, so such keyframes always count as linear.
    return interpolator == null;
  }

  @Override public String toString() {
    return "Keyframe{" +
        "startValue=" + startValue +
        ", endValue=" + endValue +
        ", startFrame=" + startFrame +
        ", endFrame=" + endFrame +
        ", interpolator=" + interpolator +
        '}';
  }
}
