// Stand-in for Glide 4's RequestOptions (Glide is served only as an AAR; the app calls the
// minified names C(), t(), x0(int), y(int)): the options of one image load.
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;

public class RequestOptions {
    public DecodeFormat format;
    public boolean centerCrop;
    public boolean dontAnimate;
    public int placeholderId;
    public int errorId;
    public Transformation<Bitmap> transformation;

    public static RequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        RequestOptions options = new RequestOptions();
        options.transformation = transformation;
        return options;
    }

    public RequestOptions format(DecodeFormat format) {
        this.format = format;
        return this;
    }

    /** Scales the image to fill the view, cropping what overflows. */
    public RequestOptions C() {
        centerCrop = true;
        return this;
    }

    /** Shows the image at once, without a fade. */
    public RequestOptions t() {
        dontAnimate = true;
        return this;
    }

    /** The image shown while loading. */
    public RequestOptions x0(int resId) {
        placeholderId = resId;
        return this;
    }

    /** The image shown when the load fails. */
    public RequestOptions y(int resId) {
        errorId = resId;
        return this;
    }

    /** Takes over every option the other set holds. */
    public RequestOptions apply(RequestOptions other) {
        if (other == null) {
            return this;
        }
        if (other.format != null) {
            format = other.format;
        }
        centerCrop |= other.centerCrop;
        dontAnimate |= other.dontAnimate;
        if (other.placeholderId != 0) {
            placeholderId = other.placeholderId;
        }
        if (other.errorId != 0) {
            errorId = other.errorId;
        }
        if (other.transformation != null) {
            transformation = other.transformation;
        }
        return this;
    }
}
