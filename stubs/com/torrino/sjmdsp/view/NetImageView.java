// Stand-in for the SJM DSP SDK's NetImageView: an ImageView that loads its picture from a URL.
package com.torrino.sjmdsp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import sjm.xuitls.x;

public class NetImageView extends ImageView {
    private String imageUrl;

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURL(String url) {
        this.imageUrl = url;
        x.image().bind(this, url);
    }

    public String getImageURL() {
        return imageUrl;
    }
}
