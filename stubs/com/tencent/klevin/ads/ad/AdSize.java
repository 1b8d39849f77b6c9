// Stand-in for the Klevin ad SDK's AdSize.
package com.tencent.klevin.ads.ad;

public class AdSize {
    public final float width;
    public final float height;

    public AdSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
