/*
 * Turns a wrapper holding either a bitmap resource or a GIF resource into a single drawable
 * resource. The bitmap goes through an injected bitmap-to-drawable transcoder, and the GIF
 * resource is returned as it is.
 */
package transcode;

import android.graphics.Bitmap;

import resource.Resource;

import app.image.BaseAnimatedDrawable;

import drawable.BitmapBackedDrawable;

import gifbitmap.GifBitmapWrapper;

public class GifBitmapWrapperDrawableTranscoder implements ResourceTranscoder<GifBitmapWrapper, BaseAnimatedDrawable> {
    public final ResourceTranscoder<Bitmap, BitmapBackedDrawable> transcoder;

    public GifBitmapWrapperDrawableTranscoder(ResourceTranscoder<Bitmap, BitmapBackedDrawable> resourceTranscoder) {
        this.transcoder = resourceTranscoder;
    }

    @Override
    public Resource<BaseAnimatedDrawable> transcode(Resource<GifBitmapWrapper> resource) {
        GifBitmapWrapper bitmapWrapper = resource.get();
        Resource<Bitmap> bitmapResource = bitmapWrapper.getBitmapResource();
        // The bitmap takes precedence: the GIF resource is returned only when getBitmapResource
        // yields null.
        if (bitmapResource != null) {
            // The double cast through the raw Resource type is needed because the delegate's
            // result is typed as BitmapBackedDrawable. After the cast, the compiler no longer
            // checks the element type.
            return (Resource<BaseAnimatedDrawable>) (Resource) transcoder.transcode(bitmapResource);
        }
        return (Resource<BaseAnimatedDrawable>) (Resource) bitmapWrapper.getGifResource();
    }

    @Override
    public String getId() {
        return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
