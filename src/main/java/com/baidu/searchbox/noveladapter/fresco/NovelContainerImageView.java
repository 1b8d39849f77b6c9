package com.baidu.searchbox.noveladapter.fresco;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An image view that loads its picture from a URI: http(s) addresses are fetched off the main
 * thread, other URIs (file, content, resource) load as ImageView loads them.
 */
public class NovelContainerImageView extends ImageView {
    public static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    /** The address asked for last; a late answer for an older address is dropped. */
    public Uri requestedUri;

    public NovelContainerImageView(Context context) {
        super(context);
    }

    public NovelContainerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelContainerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageURI(String uri) {
        setImageURI(TextUtils.isEmpty(uri) ? null : Uri.parse(uri));
    }

    @Override
    public void setImageURI(Uri uri) {
        requestedUri = uri;
        String scheme = uri != null ? uri.getScheme() : null;
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            super.setImageURI(uri);
            return;
        }
        setImageDrawable(null);
        final Uri target = uri;
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(target.toString());
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && target.equals(requestedUri)) {
                            setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    public static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
