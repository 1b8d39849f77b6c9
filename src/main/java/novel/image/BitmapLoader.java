package novel.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

/**
 * Loads a bitmap from a URL off the main thread and reports it on the main thread.
 */
public class BitmapLoader {
    private static final BitmapLoader INSTANCE = new BitmapLoader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static BitmapLoader getInstance() {
        return INSTANCE;
    }

    public void load(Context context, final String url, final BitmapLoadListener listener) {
        NovelContainerImageView.LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = NovelContainerImageView.download(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (bitmap != null) {
                            listener.onBitmapLoaded(bitmap);
                        } else {
                            listener.onLoadFailed();
                        }
                    }
                });
            }
        });
    }
}
