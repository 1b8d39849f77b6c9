// Stand-in for Glide 4's RequestBuilder (Glide is served only as an AAR; the app calls the
// minified name i(int) for load(resourceId)). It decodes the resource or downloads the URL on a
// worker thread, applies the options and hands the image to the view or target on the main thread.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.InputStream;
import java.net.URL;

public class RequestBuilder<T> {
    public final RequestManager manager;
    public final Class<T> type;
    public final RequestOptions options = new RequestOptions();
    public Object model;

    public RequestBuilder(RequestManager manager, Class<T> type) {
        this.manager = manager;
        this.type = type;
        options.apply(manager.defaultOptions);
    }

    public RequestBuilder<T> i(int resId) {
        model = resId;
        return this;
    }

    public RequestBuilder<T> load(String url) {
        model = url;
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions other) {
        options.apply(other);
        return this;
    }

    public void into(final ImageView view) {
        if (options.centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (options.placeholderId != 0) {
            view.setImageResource(options.placeholderId);
        }
        into(new Target<T>() {
            @Override
            public void onResourceReady(T resource, com.bumptech.glide.request.transition.Transition<? super T> transition) {
                if (resource instanceof Bitmap) {
                    view.setImageBitmap((Bitmap) resource);
                } else {
                    view.setImageDrawable((Drawable) resource);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                if (options.errorId != 0) {
                    view.setImageResource(options.errorId);
                }
            }
        });
    }

    public void into(final Target<T> target) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            target.onLoadCleared(null);
                        } else {
                            target.onResourceReady(wrap(bitmap), null);
                        }
                    }
                });
            }
        }, "image-load").start();
    }

    public final Bitmap decode() {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        if (options.format != null) {
            decodeOptions.inPreferredConfig = options.format.config;
        }
        Bitmap bitmap = null;
        try {
            if (model instanceof Integer) {
                bitmap = BitmapFactory.decodeResource(manager.context.getResources(), (Integer) model, decodeOptions);
            } else if (model instanceof String) {
                InputStream in = new URL((String) model).openStream();
                try {
                    bitmap = BitmapFactory.decodeStream(in, null, decodeOptions);
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            return null;
        }
        if (bitmap != null && options.transformation != null) {
            bitmap = options.transformation.transform(bitmap);
        }
        return bitmap;
    }

    public final T wrap(Bitmap bitmap) {
        if (type == Bitmap.class) {
            return type.cast(bitmap);
        }
        if (type == GifDrawable.class) {
            return type.cast(new GifDrawable(bitmap));
        }
        return type.cast(new BitmapDrawable(manager.context.getResources(), bitmap));
    }
}
