package imageloader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

/**
 * Loads images into views; a blurred load shows the image scaled down by the blur radius and
 * stretched back, so that its detail is lost.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadBlur(final Uri uri, final ImageView view, final int radius) {
        if (uri == null || view == null) {
            return;
        }
        NovelContainerImageView.LOADER.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap source = NovelContainerImageView.download(uri.toString());
                if (source == null) {
                    return;
                }
                int factor = Math.max(1, radius);
                int w = Math.max(1, source.getWidth() / factor);
                int h = Math.max(1, source.getHeight() / factor);
                final Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
                final Bitmap blurred = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageBitmap(blurred);
                    }
                });
            }
        });
    }
}
