package gifbitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import resource.Resource;

/**
 * A decoded image that is either a still bitmap or an animated gif; exactly one is set.
 */
public class GifBitmapWrapper {
    public final Resource<Bitmap> bitmapResource;
    public final Resource<? extends Drawable> gifResource;

    public GifBitmapWrapper(Resource<Bitmap> bitmapResource, Resource<? extends Drawable> gifResource) {
        if (bitmapResource != null && gifResource != null) {
            throw new IllegalArgumentException("Can only contain either a bitmap resource or a gif resource, not both");
        }
        if (bitmapResource == null && gifResource == null) {
            throw new IllegalArgumentException("Must contain either a bitmap resource or a gif resource");
        }
        this.bitmapResource = bitmapResource;
        this.gifResource = gifResource;
    }

    public Resource<Bitmap> getBitmapResource() {
        return bitmapResource;
    }

    public Resource<? extends Drawable> getGifResource() {
        return gifResource;
    }
}
