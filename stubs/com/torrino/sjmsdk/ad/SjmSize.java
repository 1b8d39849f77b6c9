// Stand-in for the SJM ad SDK's SjmSize: the width and height asked for an ad view.
package com.torrino.sjmsdk.ad;

public class SjmSize {
    public final int width;
    public final int height;

    public SjmSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
