/*
 * withValues returns this builder without storing any of the passed frame data.
 */
package anim;

public class KeyframeBuilder<T> {
    public KeyframeBuilder<T> withValues(float float1, float float2, T static3Gen1,
                                         T static3Gen2, float float3, float float4, float float5) {
        return this;
    }
}
