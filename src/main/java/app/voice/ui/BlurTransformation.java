package app.voice.ui;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * Blurs an image by shrinking it by the sampling factor and stretching it back with filtering.
 */
public class BlurTransformation implements Transformation<Bitmap> {
    public final Context context;
    public final float sampling;

    public BlurTransformation(Context context, float sampling) {
        this.context = context;
        this.sampling = sampling;
    }

    @Override
    public Bitmap transform(Bitmap resource) {
        if (sampling <= 1f) {
            return resource;
        }
        int width = resource.getWidth();
        int height = resource.getHeight();
        int smallWidth = Math.max(1, (int) (width / sampling));
        int smallHeight = Math.max(1, (int) (height / sampling));
        Bitmap small = Bitmap.createScaledBitmap(resource, smallWidth, smallHeight, true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }
}
