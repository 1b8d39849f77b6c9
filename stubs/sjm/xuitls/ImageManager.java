// Stand-in for xUtils3's ImageManager (repackaged): loads an image URL on a background thread and
// sets it on the view.
package sjm.xuitls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sjm.xuitls.common.Callback;

public class ImageManager {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());

    public void bind(ImageView view, String url) {
        bind(view, url, null);
    }

    public void bind(final ImageView view, final String url, final Callback.CommonCallback<Drawable> callback) {
        if (url == null || url.isEmpty()) {
            if (callback != null) {
                callback.onError(new IllegalArgumentException("empty image url"), false);
                callback.onFinished();
            }
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Throwable error = null;
                try {
                    InputStream in = new URL(url).openStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap == null) error = new IllegalStateException("not an image: " + url);
                } catch (Throwable e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final Throwable failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            Drawable drawable = new BitmapDrawable(view.getResources(), result);
                            view.setImageDrawable(drawable);
                            if (callback != null) callback.onSuccess(drawable);
                        } else if (callback != null) {
                            callback.onError(failure, false);
                        }
                        if (callback != null) callback.onFinished();
                    }
                });
            }
        });
    }
}
