// Stands in for the outside voice-ad SDK (com.xlx.speech): the image loader the host app gives the SDK.
package com.xlx.speech.voicereadsdk.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface IVoiceImageLoad {
    void loadBackgroundImage(Context context, int resId, View view);

    void loadBlurImage(Context context, int resId, float sampling, ImageView imageView);

    void loadBlurImage(Context context, String url, float sampling, ImageView imageView);

    void loadGifImage(Context context, int resId, ImageView imageView);

    void loadGifImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, int resId, ImageView imageView);

    void loadImage(Context context, String url, ImageView imageView, int placeholderResId);

    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, String url);
}
