package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import image.ImageCallback;
import image.NotificationCenter;

/**
 * The book cover with rounded corners at the top of the reader's catalogue.
 */
public class NovelReaderCatalogueCoverImageView extends ImageView {
    public String imageUrl;

    public NovelReaderCatalogueCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        final float radius = 4 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setImageUrl(final String url) {
        imageUrl = url;
        NotificationCenter.getInstance().loadCover(getContext(), url, new ImageCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // a later URL wins over a slower earlier load
                if (url.equals(imageUrl)) {
                    setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadFailed() {
            }
        });
    }
}
