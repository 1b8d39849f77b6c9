/*
 * Converts a bitmap resource into a byte-array resource by compressing it, using JPEG at quality
 * 100 by default.
 */
package transcode;

import android.graphics.Bitmap;

import resource.Resource;

import bytes.BytesResource;

import java.io.ByteArrayOutputStream;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int                   quality;

    public BitmapBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * quality is passed straight to Bitmap.compress, which expects a value from 0 to 100 and
     * ignores it for lossless formats such as PNG.
     */
    public BitmapBytesTranscoder(Bitmap.CompressFormat compressFormat, int quality) {
        this.format = compressFormat;
        this.quality = quality;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> resource) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        resource.get().compress(this.format, this.quality, stream);
        // The source resource is recycled once its bytes are written, so the caller must not use
        // the bitmap resource after transcode returns.
        resource.recycle();
        return new BytesResource(stream.toByteArray());
    }

    @Override
    public String getId() {
        return "BitmapBytesTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
