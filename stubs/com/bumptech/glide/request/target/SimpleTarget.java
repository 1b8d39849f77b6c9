// Stand-in for Glide 4's SimpleTarget (Glide is served only as an AAR): a target that needs no clearing.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public abstract class SimpleTarget<R> implements Target<R> {
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
