// Stand-in for the image pipeline library's loader (repackaged image loader, not served by a registry).
package image.loader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import image.target.ImageRequest;

/**
 * Loads image requests over HTTP on a worker thread and reports them on the main thread.
 */
public class ImagePipeline {
    private static final ImagePipeline INSTANCE = new ImagePipeline();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    public PipelineConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImagePipeline getInstance() {
        return INSTANCE;
    }

    /** Creates the config on first use. */
    public synchronized void prepare() {
        if (config == null) {
            config = new PipelineConfig();
        }
    }

    public void load(final String url, final ImageRequest request, DisplayConfig displayConfig,
                     final ImageLoadListener listener, Object callerContext) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (bitmap != null) {
                            listener.onImageLoaded(url, bitmap);
                        } else {
                            listener.onImageFailed(url);
                        }
                    }
                });
            }
        });
    }

    static Bitmap fetch(String url) {
        return com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView.download(url);
    }
}
