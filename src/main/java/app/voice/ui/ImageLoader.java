package app.voice.ui;

import android.content.Context;
import android.widget.ImageView;

import com.xlx.speech.voicereadsdk.utils.IVoiceImageLoad;

/**
 * The image loader of the voice-ad pages; loads through the app's Glide loader.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public IVoiceImageLoad imageLoad = new GlideImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        imageLoad.loadImage(context, url, imageView);
    }
}
