// Stand-in for Glide 4's RequestManager (Glide is served only as an AAR; the app calls the
// minified names k(RequestOptions) for applyDefaultRequestOptions, p() for asGif, m() for asBitmap).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

public class RequestManager {
    public final Context context;
    public final RequestOptions defaultOptions = new RequestOptions();

    public RequestManager(Context context) {
        this.context = context;
    }

    public RequestManager k(RequestOptions options) {
        defaultOptions.apply(options);
        return this;
    }

    public RequestBuilder<GifDrawable> p() {
        return new RequestBuilder<>(this, GifDrawable.class);
    }

    public RequestBuilder<Bitmap> m() {
        return new RequestBuilder<>(this, Bitmap.class);
    }

    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<>(this, Drawable.class).load(url);
    }

    public RequestBuilder<Drawable> load(int resId) {
        return new RequestBuilder<>(this, Drawable.class).i(resId);
    }
}
