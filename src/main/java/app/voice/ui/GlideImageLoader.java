/*
 * Glide-backed implementation of the SDK's IVoiceImageLoad that loads static, blurred and animated
 * GIF images into views. Every load method first checks isActivityAlive on the given context and
 * quietly does nothing when that fails, because Glide.with rejects a destroyed Activity. Every url
 * overload except the GIF one also skips an empty url. GIF loads go to custom targets that install
 * the drawable themselves and force endless looping, while static and blurred loads go straight
 * into the ImageView.
 */
package app.voice.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xlx.speech.voicereadsdk.utils.IVoiceImageLoad;

public class GlideImageLoader implements IVoiceImageLoad {
    /**
     * Activity是否还存活
     */
    public final boolean isActivityAlive(Context context) {
        // A null context counts as not alive, so no load is started.
        if (context == null) {
            return false;
        }

        Context _context = context;
        // Walks down the ContextWrapper chain. For example, a ContextThemeWrapper around an
        // Activity is unwrapped once, and then that Activity's destroyed and finishing states
        // decide the result.
        while (_context != null) {
            if (_context instanceof Activity) {
                Activity activity = (Activity) _context;
                return !activity.isDestroyed() && !activity.isFinishing();
            }

            // The first context that is neither an Activity nor a ContextWrapper ends the search.
            if (!(_context instanceof ContextWrapper)) {
                break;
            }
            // 解开 ContextWrapper 层
            _context = ((ContextWrapper) _context).getBaseContext();
        }

        // A chain with no Activity, such as an Application context whose base context is not a
        // wrapper, is treated as alive because it has no Activity lifecycle that could end.
        return true;
    }
    @Override
    public void loadBackgroundImage(Context context, @DrawableRes int resId, View view) {
        if (isActivityAlive(context)) {
            // PREFER_ARGB_8888 asks Glide to decode with full 8-bit alpha and color channels.
            RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);
            Glide.with(context)
                    .k(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                    .p()
                    .i(resId)
                    .apply(requestOptions)
                    .into(new CustomTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            // The drawable is attached before start so the frames are drawn on the
                            // view, and LOOP_FOREVER overrides any loop count stored in the GIF.
                            view.setBackground(resource);
                            resource.setLoopCount(GifDrawable.LOOP_FOREVER);
                            resource.start();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    @Override
    public void loadBlurImage(Context context, int resId, float sampling, ImageView imageView) {
        if (isActivityAlive(context)) {
            // The blur comes from a BlurTransformation built with the caller's sampling value and
            // applied as the bitmap transform. The url overload below builds the same options.
            RequestOptions requestOptions =  new RequestOptions()
                    .C()
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(context, sampling)))
                    .t();
            Glide.with(context)
                    .load(resId)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    @Override
    public void loadBlurImage(Context context, String url, float sampling, ImageView imageView) {
        // Both a dead context and a null or empty url skip the load.
        if (isActivityAlive(context) && !TextUtils.isEmpty(url)) {
            RequestOptions requestOptions =  new RequestOptions()
                    .C()
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(context, sampling)))
                    .t();
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    @Override
    public void loadGifImage(Context context, int resId, ImageView imageView) {
        if (isActivityAlive(context)) {
            // This uses the same ARGB_8888 GIF decoding as the background load, but Glide places
            // the result directly into the ImageView.
            RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);
            Glide.with(context)
                    .k(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                    .p()
                    .i(resId)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    @Override
    public void loadGifImage(Context context, String url, ImageView imageView) {
        // Only the context is checked here, so the url goes to Glide as given.
        if (isActivityAlive(context)) {
            RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);
            Glide.with(context)
                    .k(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                    .p()
                    .load(url)
                    .apply(requestOptions)
                    .into(new CustomTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            // Restarting from the first frame before attaching makes each
                            // completed load show the animation from its beginning.
                            resource.startFromFirstFrame();
                            imageView.setImageDrawable(resource);
                            // The GIF loops endlessly whatever loop count the file carries.
                            resource.setLoopCount(GifDrawable.LOOP_FOREVER);
                            resource.start();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    @Override
    public void loadImage(Context context, int resId, ImageView imageView) {
        if (isActivityAlive(context)) {
            RequestOptions options = new RequestOptions()
                    .C()
                    .t();
            Glide.with(context)
                    .load(resId)
                    .apply(options)
                    .into(imageView);
        }
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, int placeholderResId) {
        // placeholderResId is given to two option calls before the pair that the other static
        // loads also use.
        if (isActivityAlive(context) && !TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .x0(placeholderResId)
                    .y(placeholderResId)
                    .C()
                    .t();
            // The ARGB_8888 default options are combined with the per-call options, and the
            // options passed to apply take precedence where the two conflict.
            Glide.with(context)
                    .k(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (isActivityAlive(context) && !TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .C()
                    .t();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    @Override
    public void loadImage(Context context, String url) {
        if (isActivityAlive(context) && !TextUtils.isEmpty(url)) {
            // The decoded Bitmap goes to a callback that does nothing and no view is involved, so
            // the call only starts the request.
            Glide.with(context)
                    .k(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                    .m()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        }
                    });
        }
    }
}
