// Stand-in for the Klevin ad SDK's NativeImage.
package com.tencent.klevin.ads.ad;

public class NativeImage {
    private final String imageUrl;

    public NativeImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
