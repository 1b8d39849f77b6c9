/*
 * Produces a value of type T from a keyframe builder's state.
 */
package anim;

public interface Evaluator<T> {
    T evaluate(KeyframeBuilder<T> builder);
}
