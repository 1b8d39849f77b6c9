/*
 * Static helpers for the reading app: click throttling, sRGB color blending, streaming parsers
 * that turn animation JSON into keyframe lists, shelf grouping by tags, stat-event reporting, ad
 * view building, screen launching and display probing. The throttle methods share lastClickTime
 * and lastWindowTime, which recordClick, prepareLogin and reset also write, so a click accepted
 * through one entry point throttles the others. The JSON parsers work on one JsonReader in a fixed
 * order: a property object is read, each keyframe goes to KeyframeParser with a ValueParser, and
 * then setKeyframeEndValues links each keyframe's end frame to the next start. The stat helpers
 * build a JSONObject and pass it through NovelStatUtils.getStatReporter() to its event logger, and
 * send nothing when no logger is set. Near its end the class holds mostly alias methods that
 * forward to the helpers above under other names.
 */
package novel.util;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import adbuild.AdExtra;
import adbuild.AdModelBuilder;

import app.novel.model.BookPair;
import app.novel.model.BookSource;
import adinfo.ButtonConfig;
import adinfo.ButtonInfo;
import app.novel.model.DownloadInfo;

import adinner.VelroRaInnerBaseView;
import adinner.VelroRaInnerDownloadHelper;
import adinner.VelroRaInnerDualView;
import adinner.VelroRaInnerLargeDownloadView;
import adinner.VelroRaInnerLargeView;
import adinner.VelroRaInnerSmallView;
import adinner.VelroRaInnerThreeDownloadView;
import adinner.VelroRaInnerThreeView;
import adinner.SignClickListener;

import adlog.AdAction;

import adparam.AdParamB;
import adparam.AdParamC;

import util.AdUtils;
import download.NovelRequestBuilder;

import app.novel.ad.VelroRaDetailTracker;

import adview.BlurTransformationItem;
import adview.BlurTransformationResult;

import anim.AnimDrawable;
import anim.AnimProperty;
import anim.CacheValue;

import animcallback.ClearValueCallback;
import animcallback.ColorFilterValueCallback;

import animcontent.AnimContent;

import animframe.KeyframeData;
import animframe.ScalePair;

import animkeyframe.PathKeyframe;

import animmodel.AnimKeyPath;

import animparser.AppComponent;
import animparser.ColorParser;
import animparser.FloatParser;
import animparser.GradientParser;
import animparser.IntegerParser;
import animparser.KeyframeParser;
import animparser.PathParser;
import animparser.ShapeParser;
import animparser.ValueParser;
import animparser.VectorParser;

import animutil.ScaleUtils;

import animvalue.AnimatableColor;
import animvalue.AnimatableFloat;
import animvalue.AnimatableGradient;
import animvalue.AnimatableIntValue;
import animvalue.AnimatablePointPath;
import animvalue.AnimatableScale;
import animvalue.AnimatableShape;
import animvalue.AnimatableSplitPoint;
import animvalue.AnimatableTransformSet;
import animvalue.AnimatableVector;
import animvalue.DownloadCallback;

import runtime.AppContext;

import runtime.AppContextHolder;

import auth.LoginState;

import bookstatus.BookStatus;

import channel.ChannelDebug;
import channel.ChannelRegistry;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfCreateGroupActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupSelectActivity;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;
import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;
import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.example.novelaarmerge.R;

import convert.GidUtils;

import datachannel.core.receiver.base.BaseReceiver;

import elastic.TaskExecutor;

import entry.ReaderEntry;

import executor.ExecutorConfig;
import executor.ExecutorHolder;

import feedad.FeedAdResponse;

import app.shelf.NovelWelbeRixManager;

import hostinfo.HostInfo;

import novel.banner.AdImageLoader;

import imageloader.ImageLoaderProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import localbroadcast.core.content.manager.LocalBroadcaster;

import app.chapter.AdInfo;
import app.chapter.AdItem;
import app.chapter.OnlineBook;
import model.SwitchInfo;

import novel.ui.NovelBookShelfItemInfo;
import novel.ui.NovelLogger;

import novelcore.BookTypeStore;
import novelcore.VelroRaManager;
import app.novel.offline.NovelUtility;
import novelcore.ReaderAdConfig;

import org.json.JSONException;
import org.json.JSONObject;

import placeholder.PlaceholderDrawable;

import prefs.PreferenceStore;

import session.ReaderConfig;
import app.book.ReaderManager;

import readerconfig.ReaderConfigHolder;

import runtime.NovelRuntime;

import serviceimpl.CopyOldDataTaskImpl;
import serviceimpl.NovelConfigServiceImpl;
import serviceimpl.NovelHostServiceImpl;

import session.CopyOldDataTask;
import session.NovelConfigService;
import session.NovelHostService;

import settings.SearchBoxSettings;

import app.novel.shelf.NovelBookShelfManager;

import welberix.CopyLastToAniTask;
import welberix.MergeAnonymousTask;
import welberix.WelbeRix;
import welberix.WelbeRixItem;
import welberix.ShelfItem;

import novel.shelf.NovelStatUtils;

import novel.sdk.base.shelf.data.ShelfManager;

import translucent.TranslucentCallback;
import translucent.TranslucentInvocationHandler;
import translucent.TranslucentListener;

import app.ui.util.CommonUtils;
import app.ui.util.ScreenUtils;

/**
 * Declared abstract and holding only static members, so callers reach everything through the class
 * name and keep shared state in its static fields.
 */
public abstract class ClickThrottle {
    /**
     * Epoch milliseconds of the last click accepted by isWithinInterval or set by recordClick. It
     * starts at 0, so the first check sees a gap as large as the current time and always passes.
     */
    public static long lastClickTime;
    /** The region a download request came from, if it named one. */
    public static String region;

    /**
     * Returns true when the call falls inside the throttle window, and false when it is accepted.
     * Example: lastClickTime 1000 and interval 500; a call at 1300 sees a gap of 300 and returns
     * true; a call at 1600 sees 600, returns false and moves lastClickTime to 1600.
     */
    public static boolean isWithinInterval(long interval) {
        long curTime = System.currentTimeMillis();
        long timeD = curTime - lastClickTime;
        // The 0 < timeD test keeps a zero or negative gap (same millisecond, or a clock set back)
        // from counting as a repeat, so such a call is accepted and restarts the window.
        if (0 < timeD && timeD < interval)
            return true;
        // Only accepted calls move the timestamp. Throttled calls leave it alone, so a burst of
        // taps is measured from its first accepted tap, not from the latest one.
        lastClickTime = curTime;
        return false;
    }

    /**
     * Timestamp for isRapidRepeat alone. Keeping it apart from lastClickTime lets its fixed 500 ms
     * window run without touching click throttling.
     */
    public static long lastWindowTime;

    /**
     * Whether this call follows the previous one within 500 ms.
     */
    public static boolean isRapidRepeat() {
        long curTime = System.currentTimeMillis();
        long timeD = curTime - lastWindowTime;
        // Same rule as isWithinInterval with a fixed 500 ms window: a call 300 ms after the last
        // accepted one returns true, and a call 700 ms after returns false and becomes the new
        // reference.
        if (0 < timeD && timeD < 500)
            return true;
        lastWindowTime = curTime;
        return false;
    }

    /**
     * Encodes a linear-light channel in 0..1 with the sRGB transfer curve: a straight segment at
     * or below 0.0031308 and the 1/2.4 power above it. For example, 0.5 encodes to about 0.735.
     */
    public static float linearToSrgb(float x) {
        if (x <= 0.0031308f) {
            return 12.92f * x;
        }
        return 1.055f * (float) Math.pow(x, 1 / 2.4f) - 0.055f;
    }


    /**
     * Linear blend: amount 0 gives a and amount 1 gives b. Values outside 0..1 are not clamped, so
     * they extrapolate past either end.
     */
    public static float lerp(float a, float b, float amount) {
        return a + amount * (b - a);
    }

    /**
     * Inverse of linearToSrgb: values at or below 0.04045 are divided by 12.92, and larger ones go
     * through the 2.4 power. For example, 0.5 decodes to about 0.214.
     */
    public static float srgbToLinear(float c) {
        if (c <= 0.04045f) {
            return c / 12.92f;
        }
        return (float) Math.pow((c + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * Blends two ARGB ints by decoding red, green and blue to linear light, mixing them there, and
     * encoding the result back. Alpha is mixed directly. Example: black 0xFF000000 to white
     * 0xFFFFFFFF at 0.5 gives linear 0.5, which encodes to 0.735 and rounds to 188, so the result
     * is 0xFFBCBCBC rather than 0xFF808080.
     */
    public static int interpolateColor(float amount, int c1, int c2) {
        // Shifting and then masking with 255 isolates each 8-bit channel. The mask also drops the
        // sign bits that >> copies in when the alpha is 128 or more.
        float inA = (c1 >> 24 & 255) / 255f;
        float inR = srgbToLinear((c1 >> 16 & 255) / 255f);
        float inG = srgbToLinear((c1 >> 8 & 255) / 255f);
        float inB = srgbToLinear((c1 & 255) / 255f);
        float outA = (c2 >> 24 & 255) / 255f;
        float outR = srgbToLinear((c2 >> 16 & 255) / 255f);
        float outG = srgbToLinear((c2 >> 8 & 255) / 255f);
        float outB = srgbToLinear((c2 & 255) / 255f);
        float a = lerp(inA, outA, amount);
        float r = lerp(inR, outR, amount);
        float g = lerp(inG, outG, amount);
        float b = lerp(inB, outB, amount);
        // Math.round maps each channel back to 0..255 before packing. Shifting an alpha of 128 or
        // more into bit 24 gives a negative int, which is the usual form of an opaque ARGB color.
        return (Math.round(a * 255) << 24) |
                (Math.round(linearToSrgb(r) * 255) << 16) |
                (Math.round(linearToSrgb(g) * 255) << 8) |
                Math.round(linearToSrgb(b) * 255);
    }

    /**
     * The shelf's cover-layer color from resources. tintDrawable uses it as the tint base.
     */
    public static int getCoverLayerColor() {
        return CommonUtils.getColor(R.color.ui_cover_layer_color);
    }

    /**
     * Reads a float from either a bare number or an array whose first element is taken; the rest
     * of the array is skipped and the array is closed. For example, [3, 7] gives 3. An empty array
     * makes nextDouble throw, and any other token throws IllegalArgumentException.
     */
    public static float parseFloatValue(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case NUMBER:
                float value = (float) reader.nextDouble();
                return value;
            case BEGIN_ARRAY:
                reader.beginArray();
                float value1 = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return value1;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }


    /**
     * Reads an array of at least three numbers in 0..1 as red, green and blue, each scaled by 255
     * and truncated. Extra entries are skipped and the alpha is fixed at 255. For example, [1,
     * 0.5, 0, 1] gives channels 255, 127, 0, because the int cast drops the .5.
     */
    public static int parseColor(JsonReader reader) throws IOException {
        reader.beginArray();
        int r = (int) (reader.nextDouble() * 255);
        int g = (int) (reader.nextDouble() * 255);
        int b = (int) (reader.nextDouble() * 255);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();

        return Color.argb(255, r, g, b);
    }

    /**
     * Accepts three forms of a point, and multiplies both coordinates by scale in each form.
     */
    public static PointF parsePoint(JsonReader reader, float scale) throws IOException {
        switch (reader.peek()) {
            // Here the reader is already inside an array opened by the caller, as parsePointList
            // does. x and y are read and any further numbers skipped, but the closing bracket is
            // left for the caller to consume.
            case NUMBER:
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                return new PointF(x * scale, y * scale);
            // This form opens and closes its own array. For example, [10, 20, 0] with scale 2
            // gives (20, 40), and the third number is skipped.
            case BEGIN_ARRAY:
                reader.beginArray();
                float x2 = (float) reader.nextDouble();
                float y2 = (float) reader.nextDouble();
                while (reader.peek() != JsonToken.END_ARRAY) {
                    reader.skipValue();
                }
                reader.endArray();
                return new PointF(x2 * scale, y2 * scale);
            // Object form: keys "x" and "y" are read through parseFloatValue, so each may be a
            // number or an array, and a missing key stays 0. For example, {"x":5} with scale 2
            // gives (10, 0).
            case BEGIN_OBJECT:
                reader.beginObject();
                float x3 = 0f;
                float y3 = 0f;
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "x":
                            x3 = parseFloatValue(reader);
                            break;
                        case "y":
                            y3 = parseFloatValue(reader);
                            break;
                        default:
                            reader.skipValue();
                    }
                }
                reader.endObject();
                return new PointF(x3 * scale, y3 * scale);
            // Any other token, such as a string or null, stops the parse with
            // IllegalArgumentException naming the token.
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }

    /**
     * With noDips true, every keyframe value is multiplied by ScaleUtils.dpScale(); with false the
     * raw values are kept. parseAnimatablePath passes true for its x and y curves, and parseLayer
     * passes false for its float properties.
     */
    public static AnimatableFloat parseAnimatableFloat(JsonReader reader, CacheValue composition, boolean noDips) throws IOException {
        return new AnimatableFloat(parseKeyframeValues(reader, composition, noDips ? ScaleUtils.dpScale() : 1.0f, FloatParser.INSTANCE));
    }

    /**
     * The point count goes to GradientParser, which needs it to split each gradient array.
     * Gradients are never scaled, so the scale is 1.
     */
    public static AnimatableGradient parseAnimatableGradient(JsonReader reader, CacheValue composition, int points) throws IOException {
        return new AnimatableGradient(parseKeyframeValues(reader, composition, 1.0f, new GradientParser(points)));
    }

    /**
     * Reads one animatable property object and returns its keyframes in file order. Three shapes
     * of "k" are handled: a single static value, an array of numbers forming one static value, and
     * an array of animated keyframe objects.
     */
    public static <T> List<KeyframeData<T>> parseKeyframeValues(
            JsonReader reader, CacheValue composition, float scale, ValueParser<T> valueParser)
            throws IOException {
        List<KeyframeData<T>> keyframes = new ArrayList<>();
        // A string in place of the property object is an expression. It is reported through
        // composition.addWarning, and the empty list is returned, so the property has no
        // keyframes.
        if (reader.peek() == JsonToken.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "k":
                    // The array is opened here. If its first element is a number, the whole array
                    // is one static value read by the value parser; otherwise each element is an
                    // animated keyframe.
                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                        reader.beginArray();
                        if (reader.peek() == JsonToken.NUMBER) {
                            // For properties in which the static value is an array of numbers.
                            keyframes.add(KeyframeParser.parse(reader, composition, scale, valueParser, false));
                        } else {
                            while (reader.hasNext()) {
                                keyframes.add(KeyframeParser.parse(reader, composition, scale, valueParser, true));
                            }
                        }
                        // This closing call matches the beginArray above in both branches, so the
                        // parsers called inside leave the array's closing bracket to this method.
                        reader.endArray();
                    } else {
                        // A non-array "k", such as a plain number, is one static keyframe whose
                        // value holds for the whole animation.
                        keyframes.add(KeyframeParser.parse(reader, composition, scale, valueParser, false));
                    }
                    break;
                default:
                    // Every key other than "k" is skipped value and all, so an unexpected key
                    // never stops the parse.
                    reader.skipValue();
            }
        }
        reader.endObject();

        // End frames are linked only after the whole object is read, because each keyframe's end
        // comes from the start of the one after it.
        setKeyframeEndValues(keyframes);

        return keyframes;
    }

    /**
     * Reads a position-like property into path keyframes, scaled by ScaleUtils.dpScale(). An array
     * is a list of keyframes; anything else is a single static point.
     */
    public static AnimatablePointPath parseKeyframes(JsonReader reader, CacheValue composition) throws IOException {
        List<KeyframeData<PointF>> keyframes = new ArrayList<>();

        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                // An object entry is an animated keyframe; a number entry is passed on as a static
                // value, with the animated flag false.
                boolean isObject = reader.peek() == JsonToken.BEGIN_OBJECT;
                KeyframeData<PointF> keyframe = KeyframeParser.parse(
                        reader,
                        composition,
                        ScaleUtils.dpScale(),
                        PathParser.INSTANCE,
                        isObject);
                // Each parsed keyframe is wrapped in a PathKeyframe built with the composition, so
                // the list holds PathKeyframe instances rather than bare KeyframeData.
                keyframes.add(new PathKeyframe(composition, keyframe));
            }
            reader.endArray();

            // End frames are linked only in the array case. A single static point has no neighbour
            // to link to.
            setKeyframeEndValues(keyframes);
        } else {
            // A non-array value goes straight to parsePoint, for example an {"x":..,"y":..}
            // object, and becomes one keyframe holding that point.
            keyframes.add(new KeyframeData<>(parsePoint(reader, ScaleUtils.dpScale())));
        }

        return new AnimatablePointPath(keyframes);
    }


    /**
     * Reads a position object given either as one combined curve under "k" or as separate "x" and
     * "y" float curves scaled to dp.
     */
    public static DownloadCallback<PointF, PointF> parseAnimatablePath(JsonReader reader, CacheValue composition)
            throws IOException {
        AnimatablePointPath pointAnimation = null;
        AnimatableFloat xAnimation = null;
        AnimatableFloat yAnimation = null;
        boolean hasExpressions = false;
        reader.beginObject();
        while (reader.peek() != JsonToken.END_OBJECT) {
            switch (reader.nextName()) {
                case "k":
                    pointAnimation = parseKeyframes(reader, composition);
                    break;
                case "x":
                    // An expression for x or y is skipped and only flagged. The single warning is
                    // added after the loop, however many expressions were met.
                    if (reader.peek() == JsonToken.STRING) {
                        reader.skipValue();
                        hasExpressions = true;
                        break;
                    }
                    xAnimation = parseAnimatableFloat(reader, composition, true);
                    break;
                case "y":
                    if (reader.peek() == JsonToken.STRING) {
                        reader.skipValue();
                        hasExpressions = true;
                        break;
                    }
                    yAnimation = parseAnimatableFloat(reader, composition, true);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        if (hasExpressions) {
            composition.addWarning("Lottie doesn't support expressions.");
        }

        // A combined "k" curve wins: when it is present, any "x" and "y" curves are dropped.
        // Otherwise a split point is built from whatever x and y were read, and either may be
        // null.
        if (pointAnimation != null) {
            return pointAnimation;
        }
        return new AnimatableSplitPoint(xAnimation, yAnimation);
    }

    /**
     * Reads a layer transform object and returns its parts, filling defaults for the anchor, scale
     * and the key "o" value when they are absent.
     */
    public static AnimatableTransformSet parseLayer(JsonReader reader, CacheValue composition) throws IOException {
        AnimatablePointPath anchorPoint = null;
        DownloadCallback<PointF, PointF> position = null;
        AnimatableScale scale = null;
        AnimatableIntValue rotation = null;
        AnimatableFloat opacity = null;
        AnimatableFloat startOpacity = null;
        AnimatableFloat endOpacity = null;

        // hasOpacity is true when the reader stands at the object's opening brace; this method
        // then opens and closes the object itself. When it is false, the caller has already
        // entered the object and closes it afterwards.
        boolean hasOpacity = reader.peek() == JsonToken.BEGIN_OBJECT;
        if (hasOpacity) {
            reader.beginObject();
        }
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                // Inside "a" only "k" is read, as a point path. Other keys of the anchor object
                // are skipped.
                case "a":
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "k":
                                anchorPoint = parseKeyframes(reader, composition);
                                break;
                            default:
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case "p":
                    // The position can come back as a combined path or as split x and y curves,
                    // depending on the keys present.
                    position = parseAnimatablePath(reader, composition);
                    break;
                case "s":
                    // Scale keyframes are parsed with AppComponent.INSTANCE at scale 1, so scale
                    // values are not converted to dp.
                    scale = new AnimatableScale(parseKeyframeValues(reader, composition, 1.0f, AppComponent.INSTANCE));
                    break;
                case "rz":
                    // "rz" is skipped after a warning, because only 2D transforms are built here.
                    composition.addWarning("Lottie doesn't support 3D layers.");
                    reader.skipValue();
                    break;
                // Key "o" is read with the integer parser into the variable named rotation, and
                // key "r" below with the float parser into opacity. The constructor at the end
                // receives them in that pairing.
                case "o":
                    rotation = parseAnimatableRotation(reader, composition);
                    break;
                case "r":
                    opacity = parseAnimatableFloat(reader, composition, false);
                    break;
                // "so" and "eo" are plain float curves. Each stays null when its key is absent.
                case "so":
                    startOpacity = parseAnimatableFloat(reader, composition, false);
                    break;
                case "eo":
                    endOpacity = parseAnimatableFloat(reader, composition, false);
                    break;
                default:
                    reader.skipValue();
            }
        }
        if (hasOpacity) {
            reader.endObject();
        }

        // Without an anchor, a warning is logged and an empty path is used, so the transform is
        // still built rather than failing.
        if (anchorPoint == null) {
            Log.w("LOTTIE", "Layer has no transform property. You may be using an unsupported " +
                    "layer type such as a camera.");
            anchorPoint = new AnimatablePointPath();
        }

        // A missing scale defaults to (1, 1), so the layer is drawn unscaled.
        if (scale == null) {
            scale = new AnimatableScale(new ScalePair(1f, 1f));
        }

        // A missing "o" value defaults to an empty AnimatableIntValue. The position, opacity and
        // start and end curves have no default and may be null.
        if (rotation == null) {
            rotation = new AnimatableIntValue();
        }

        // Arguments go in the order anchor, position, scale, opacity, rotation, start, end.
        // Reordering them here would swap the properties the transform receives.
        return new AnimatableTransformSet(anchorPoint, position, scale, opacity, rotation, startOpacity, endOpacity);
    }

    /**
     * Integer keyframes at scale 1: the values are not dp-converted.
     */
    public static AnimatableIntValue parseAnimatableRotation(JsonReader reader, CacheValue composition)
            throws IOException {
        return new AnimatableIntValue(parseKeyframeValues(reader, composition, 1f, IntegerParser.INSTANCE));
    }

    /**
     * Vector keyframes are multiplied by ScaleUtils.dpScale(), like the other geometric
     * properties.
     */
    public static AnimatableVector parseAnimatableVectorValue(JsonReader reader, CacheValue composition)
            throws IOException {
        return new AnimatableVector(parseKeyframeValues(reader, composition, ScaleUtils.dpScale(), VectorParser.INSTANCE));
    }

    /**
     * Shape keyframes are parsed with ShapeParser and scaled to dp. The result is an
     * AnimatableShape.
     */
    public static AnimatableShape parseAnimatableOpacity(JsonReader reader, CacheValue composition)
            throws IOException {
        return new AnimatableShape(parseKeyframeValues(reader, composition,
                ScaleUtils.dpScale(), ShapeParser.INSTANCE));
    }

    /**
     * Color keyframes are parsed at scale 1, because colors must never be multiplied by the dp
     * factor.
     */
    public static AnimatableColor parseAnimatableScalar(JsonReader reader, CacheValue composition) throws IOException {
        return new AnimatableColor(parseKeyframeValues(reader, composition, 1.0f,
                ColorParser.INSTANCE));
    }

    /**
     * Sends an in-process broadcast for action, with data as its payload. It returns false and
     * sends nothing when context is null or action is empty.
     */
    public static boolean sendLocalBroadcast(Context context, String action, String data) {
        if (null == context)
            return false;
        if (TextUtils.isEmpty(action))
            return false;
        if (ChannelDebug.enabled) {
            Log.d("dataChannelTag", "Sender sendBroadcast ## action:" + action + " data:" + String.valueOf(data));
        }

        // The payload travels as the "data" string extra, which may be null. Receivers registered
        // through registerWebReceiver for the same action receive it.
        Intent intent = new Intent(action);
        intent.putExtra("data", data);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
        return true;
    }


    public static String lastHint;
    public static Context appContext;

    /**
     * Returns true when a receiver equal in action, host, page, key and flags is already
     * registered. It returns false when the registry list is null or empty.
     */
    public static boolean isReceiverRegistered(BaseReceiver newReceiver) {
        // The registry's monitor is held while the list is read, so code that locks the same
        // object cannot change it during the scan.
        synchronized (ChannelRegistry.registry) {
            List<BaseReceiver> receivers = ChannelRegistry.registry.getAll();
            if (null == receivers)
                return false;
            int nSize = receivers.size();
            if (nSize <= 0)
                return false;
            // A null argument with a non-empty registry returns true, so passing null asks whether
            // any receiver is registered at all.
            if (null == newReceiver)
                return true;
            for (BaseReceiver oldReceiver : receivers) {
                // instanceof is false for null, so null entries in the list are skipped instead of
                // throwing.
                if (!(oldReceiver instanceof BaseReceiver))
                    continue;
                // TextUtils.equals treats two nulls as equal, so receivers that both leave host or
                // page unset still match.
                if (TextUtils.equals(oldReceiver.action, newReceiver.action) &&
                        TextUtils.equals(oldReceiver.host, newReceiver.host) &&
                        TextUtils.equals(oldReceiver.page, newReceiver.page) &&
                        TextUtils.equals(oldReceiver.key, newReceiver.key) &&
                        oldReceiver.flags == newReceiver.flags)
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns a uniformly chosen element, or null for a null or empty list. Any exception while
     * picking is printed and also gives null.
     */
    public static <T> T randomPick(List<T> list) {
        if (null == list || list.isEmpty())
            return null;
        try {
            // A new Random is made on each call. No state carries over between picks.
            Random random = new Random();
            return list.get(random.nextInt(list.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Expanded menus animate for 240 ms and collapsed ones for 200 ms.
     */
    public static long getMenuAnimDuration(BaseMenuView root) {
        if (root.isExpanded()) {
            return 240L;
        } else {
            return 200L;
        }
    }

    /**
     * Reports a click stat under event "753" with from "novel", an empty value, and the current
     * book id as the ext "gid" string.
     */
    public static void reportClickEvent(String page, String source) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source", source);
            jsonObject.put("type", "click");
            jsonObject.put("page", page);
            jsonObject.put("from", "novel");
            jsonObject.put("value", "");
            JSONObject ext = new JSONObject();
            ext.put("gid", NovelUtility.getCurrentBookId() + "");
            jsonObject.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager mt = NovelStatUtils.getStatReporter();
        String a1 = mt.wrapContent(jsonObject.toString());
        // Without an event logger the wrapped content is built but never sent.
        if (mt.getEventLogger() != null) {
            mt.getEventLogger().onEvent("753", a1);
        }
    }

    /**
     * The three service fields are filled lazily by their getters. Assigning one before its first
     * get makes that getter return the assigned instance.
     */
    public static volatile NovelHostService hostService;
    public static volatile NovelConfigService configService;
    public static volatile CopyOldDataTask sessionService;

    /**
     * The three getters are synchronized on the class, so two threads calling at once cannot both
     * create an implementation.
     */
    public static synchronized NovelHostService getHostService() {
        if (hostService == null) {
            hostService = new NovelHostServiceImpl();
        }
        return hostService;
    }

    public static synchronized NovelConfigService getConfigService() {
        if (configService == null) {
            configService = new NovelConfigServiceImpl();
        }
        return configService;
    }

    public static synchronized CopyOldDataTask getSessionService() {
        if (sessionService == null) {
            sessionService = new CopyOldDataTaskImpl();
        }
        return sessionService;
    }

    /**
     * A null item gives null, and an item without adData gives an empty BlurTransformationResult.
     */
    public static BlurTransformationResult createAdViewData(AdItem item, String then) {
        if (item == null) {
            return null;
        }
        BlurTransformationResult viewData = new BlurTransformationResult();
        if (item.adData != null) {
            List<BlurTransformationItem> images = new ArrayList<>(1);
            images.add(new BlurTransformationItem());

            if ("largeVideoDownload".equals(item.style)) {
                List<BlurTransformationItem> videoImages = new ArrayList<>();
                if (TextUtils.isEmpty(null)) {
                    String page = AdParamB.NOVELDETAIL.value;
                }
                throw null;
            }
        }
        return viewData;
    }

    /**
     * A null item gives null, and an item without adData gives an empty BlurTransformationResult.
     */
    public static BlurTransformationResult createVerticalAdViewData(AdItem item, String then) {
        if (item == null) {
            return null;
        }
        BlurTransformationResult viewData = new BlurTransformationResult();
        if (item.adData != null) {
            List<BlurTransformationItem> images = new ArrayList<>(1);
            images.add(new BlurTransformationItem());
            VelroRaManager.getInstance();

            if ("largeVideoDownloadVertical".equals(item.style)) {
                List<BlurTransformationItem> videoImages = new ArrayList<>();
                if (TextUtils.isEmpty(null)) {
                    String page = AdParamB.NOVELDETAIL.value;
                }
                throw null;
            }
        }
        return viewData;
    }

    public static void bindAdViewData(BlurTransformationResult viewData) {
        if (viewData != null) {
            throw null;
        }
    }

    /**
     * A book whose gid, or failing that its sourceId, maps to a tag is gathered into one
     * WelbeRixItem per group id and marked itemType 1. Other books stay top level with itemType
     * 0. Groups with no tags are added as empty groups. Any exception returns what has been
     * collected so far, possibly unsorted.
     */
    public static List<ShelfItem> groupBooksByShelf(List<NovelBookShelfItemInfo> books) {
        // A null list gives null rather than an empty list. itemType is written on the caller's
        // book objects in place.
        if (books == null) return null;
        List<ShelfItem> sis = new ArrayList<>();
        HashMap<String, WelbeRixItem> groups = new HashMap<>();
        try {
            String uid = NovelUtility.getWelbeRixUid();
            List<WelbeRix> sgs = NovelWelbeRixManager.getInstance().getGroups(uid);
            // Maps each tag to the id of the group that lists it. For example, group "g1" with
            // tags "100;200" gives {"100":"g1", "200":"g1"}.
            HashMap<String, String> tagMap = buildTagMap(sgs);
            for (NovelBookShelfItemInfo book : books) {
                // The gid is tried first and sourceId second. For example, a book with gid 300 and
                // sourceId "200" still lands in "g1" through its source id.
                String tagGroup = tagMap.get(book.gid + "");
                if (TextUtils.isEmpty(tagGroup) && !TextUtils.isEmpty(book.sourceId)) {
                    tagGroup = tagMap.get(book.sourceId);
                }
                if (TextUtils.isEmpty(tagGroup)) { // not belong to any shelf group
                    book.itemType = 0;
                    sis.add(book);
                    continue;
                }
                WelbeRixItem item;
                // Groups are keyed by group id, so all books pointing at one group collect in a
                // single WelbeRixItem.
                if (groups.containsKey(tagGroup)) {
                    item = groups.get(tagGroup);
                } else item = new WelbeRixItem(tagGroup);
                book.itemType = 1;
                if (item.books == null) item.books = new ArrayList<>();
                item.books.add(book);
                groups.put(tagGroup, item);
            }
            // Each collected group gets its name, label, times, description and covers from
            // fillGroupInfo. A null result means the group record was not found, and that group is
            // dropped.
            for (String tag : groups.keySet()) {
                WelbeRixItem item = fillGroupInfo(tag, groups.get(tag));
                if (item != null) sis.add(item);
            }

            // Groups with no tags cannot hold books, so they go through fillGroupInfo with no item
            // and come out with the empty-group text. Everything is then sorted together with the
            // shelf comparator.
            List<WelbeRix> listWithoutTag = filterUntagged(sgs);
            if (listWithoutTag.size() != 0) {
                for (WelbeRix sg : listWithoutTag) {
                    WelbeRixItem item = fillGroupInfo(sg.groupId, null);
                    if (item != null) sis.add(item);
                }
            }

            // sort shelf
            Collections.sort(sis, NovelBookShelfManager.getInstance().comparator);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sis;
    }

    /**
     * Merges the anonymous account's tag map with the signed-in account's, and the signed-in entry
     * wins on a shared tag. Example: anonymous {"100":"a1", "200":"a2"} and user {"100":"u1"} give
     * {"100":"u1", "200":"a2"}.
     */
    public static HashMap<String, String> getMergedTagMap() {
        List<WelbeRix> anonymousGroups = NovelWelbeRixManager.getInstance().getGroups("anonymous");
        String uid = NovelUtility.getLoginUid();
        // The user's groups are read only when a login uid exists. Otherwise userGroups is null
        // and so is userMap.
        List<WelbeRix> userGroups = !TextUtils.isEmpty(uid) ? NovelWelbeRixManager.getInstance().getGroups(uid) : null;
        HashMap<String, String> anonymousMap = buildTagMap(anonymousGroups);
        HashMap<String, String> userMap = buildTagMap(userGroups);
        // Only tags missing from the user map are copied in, so a tag present in both keeps the
        // user's group.
        if (userMap != null && userMap.size() != 0) {
            if (anonymousMap != null && !anonymousMap.isEmpty()) {
                for (String tag : anonymousMap.keySet()) {
                    if (!userMap.containsKey(tag)) {
                        userMap.put(tag, anonymousMap.get(tag));
                    }
                }
            }
            return userMap;
        }
        // With no user tags the anonymous map comes back as it is, and it is null when the
        // anonymous list was null.
        return anonymousMap;
    }

    /**
     * Reads the can-show flag from the "NOVEL_SP_AD" store, under the legal or the illegal key. It
     * returns null when the flag is false or the store has no preferences.
     */
    public static DownloadInfo getBannerAppendConfig(boolean legal) {
        boolean confEnable = false;
        if (legal) {
            SharedPreferences sp = PreferenceStore.getStore("NOVEL_SP_AD").sp;
            if (sp != null)
                confEnable = sp.getBoolean("key_legal_banner_append_download_ad_can_show", false);
        } else {
            SharedPreferences sp = PreferenceStore.getStore("NOVEL_SP_AD").sp;
            if (sp != null)
                confEnable = sp.getBoolean("key_illegal_banner_append_download_ad_can_show", false);
        }
        if (!confEnable) {
            return null;
        }
        if (legal) {
            SharedPreferences sp = PreferenceStore.getStore("NOVEL_SP_AD").sp;
            if (sp != null)
                sp.getInt("key_legal_banner_append_download_ad_max_num", -1);
        } else {
            SharedPreferences sp = PreferenceStore.getStore("NOVEL_SP_AD").sp;
            if (sp != null)
                sp.getInt("key_illegal_banner_append_download_ad_max_num", -1);
        }
        if (legal) {
            SharedPreferences sp = PreferenceStore.getStore("NOVEL_SP_AD").sp;
            if (sp != null)
                sp.getInt("key_legal_banner_append_download_ad_max_days", -1);
        } else {
            SharedPreferences sp = PreferenceStore.getStore("NOVEL_SP_AD").sp;
            if (sp != null)
                sp.getInt("key_illegal_banner_append_download_ad_max_days", -1);
        }
        System.currentTimeMillis();
        return null;
    }

    /**
     * Finds the page id in a slog JSON string. It looks at the top-level "page", then the "page"
     * inside a nested "slog" JSON string, then "fromaction", then falls back to defPageId.
     * Example: {"slog":"{\"page\":\"shelf\"}"} gives "shelf".
     */
    public static String extractPageFromSlog(String slog, String defPageId) {
        if (TextUtils.isEmpty(slog)) {
            return defPageId;
        }
        // Any parse failure, including a nested "slog" value that is not JSON, ends in defPageId
        // even when "fromaction" would have matched.
        try {
            JSONObject jsonObject = new JSONObject(slog);
            String pageId = jsonObject.optString("page", "");
            if (TextUtils.isEmpty(pageId)) {
                String slogInternal = jsonObject.optString("slog", "");
                if (!TextUtils.isEmpty(slogInternal)) {
                    pageId = new JSONObject(slogInternal).optString("page", "");
                }
            }
            if (TextUtils.isEmpty(pageId)) {
                pageId = jsonObject.optString("fromaction", "");
            }
            if (TextUtils.isEmpty(pageId)) {
                return defPageId;
            }
            return pageId;
        } catch (Exception ex) {
        }
        return defPageId;
    }

    /**
     * Returns the text before the "|" only when the string splits into exactly two parts.
     * Examples: "a|b" gives "a", "a|b|c" gives null, and "|b" gives an empty string.
     */
    public static String extractFirstPart(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        // String.split drops trailing empty strings, so "a|" splits into one part and returns
        // null.
        String[] strings = s.split("\\|");
        if (strings != null && strings.length == 2) {
            return strings[0];
        }
        return null;
    }

    /**
     * An empty adId gives null; otherwise a new, empty BlurTransformationResult is returned.
     */
    public static BlurTransformationResult buildFeedAdView(FeedAdResponse.Entry ad) {
        BlurTransformationResult list = new BlurTransformationResult();
        if (TextUtils.isEmpty(ad.adId)) {
            return null;
        }
        BlurTransformationItem fv = new BlurTransformationItem();
        TextUtils.isEmpty(ad.imageUrl);
        List<BlurTransformationItem> images = new ArrayList<>();
        images.add(fv);
        return list;
    }

    /**
     * With no maps passed, temporary-free deadlines go to the shelf manager and book types go to
     * BookTypeStore.
     */
    public static OnlineBook parseOnlineBook(JSONObject json) {
        return parseOnlineBook(json, null, null);
    }

    /**
     * Callers that parse many books pass the two maps to collect deadlines and book types keyed by
     * gid, instead of saving each one as it is parsed.
     */
    public static OnlineBook parseOnlineBook(JSONObject json, LongSparseArray<Long> deadlines,
                                             LongSparseArray<String> bookTypes) {
        if (json == null) {
            return null;
        }
        OnlineBook book = null;
        try {
            // The gid arrives as a string and is converted by GidUtils before it is used as a key.
            long gid = GidUtils.toLong(json.optString("gid"));
            String lastChapterTitle = json.optString("lastchaptitle");
            long lastUpdate = json.optLong("lastupdate");
            String coverImage = json.optString("coverImage");
            String downloadInfo = json.optString("downloadInfo");
            String status = json.optString("status");
            String chapterCount = json.optString("chapter_count");
            String lastChapterIndex = json.optString("last_chapter_index");
            String name;
            // The name is taken only when the key exists. An empty name then leaves the book's
            // name as the constructor set it.
            if (json.has("name")) {
                name = json.optString("name");
            } else {
                name = null;
            }
            // A missing "type" reads as -1, which matches neither 1 nor 2 in the checks below.
            int type = json.has("type") ? json.optInt("type", -1) : -1;
            // The deadline arrives in seconds and is kept in milliseconds, so 5 becomes 5000. A
            // missing or zero value is stored as -1.
            long deadline = json.optLong("temp_free_deadline") * 1000L;
            long freeDeadline = deadline == 0L ? -1L : deadline;
            if (deadlines == null) {
                NovelBookShelfManager.getInstance().saveTempFreeTime(gid, freeDeadline);
            } else {
                deadlines.put(gid, freeDeadline);
            }
            book = new OnlineBook(gid, lastChapterTitle, lastUpdate, coverImage);
            if (!TextUtils.isEmpty(name)) {
                book.name = name;
            }
            // "is_free" is written as "1" or "0" only when present. Otherwise book.free keeps its
            // constructor value.
            if (json.has("is_free")) {
                book.free = json.optBoolean("is_free") ? "1" : "0";
            }
            if (type == 1 || type == 2) {
                book.contentType = type;
            }
            if (!TextUtils.isEmpty(downloadInfo)) {
                book.downloadInfo = downloadInfo;
            }
            // content_type wins over type. Examples: type 2 with no content_type gives 2; type 5
            // with no content_type gives 0; content_type 3 gives 3 whatever the type is.
            book.contentType = json.optInt("content_type", type == 1 || type == 2 ? type : 0);
            // The status is built from the raw status and chapter strings, with an empty first
            // argument.
            book.status = BookStatus.build("", status, chapterCount, lastChapterIndex);
            if (bookTypes == null) {
                BookTypeStore.saveBookType("" + book.gid, json.optString("book_type"));
            } else {
                bookTypes.put(gid, json.optString("book_type"));
            }
        } catch (Exception e) {
            // The exception is printed. The result is null if the failure came before the book was
            // built; otherwise it is the partly filled book.
            e.printStackTrace();
        }
        return book;
    }

    /**
     * Returns "novel" for novel pages. For other pages it returns "novel_hijack" when the reader
     * config has hijack set, and "novel_encode" otherwise, including when there is no config.
     */
    public static String getStatFrom(boolean isNovel) {
        String from;
        if (isNovel) {
            from = "novel";
        } else {
            ReaderConfig config = ReaderConfigHolder.INSTANCE.config;
            from = config != null && config.hijack ? "novel_hijack" : "novel_encode";
        }
        return from;
    }

    /**
     * True only when the caller passes true and the reader ad switch exists with value 1.
     */
    public static boolean isReaderAdEnabled(boolean enabled) {
        boolean result = false;
        if (enabled) {
            SwitchInfo switchInfo = ReaderAdConfig.INSTANCE.switchInfo;
            if (switchInfo != null && switchInfo.value == 1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Copies server fields onto the button chosen by adType: "1" is the shelf button, "2" the rule
     * button, "3" the read button. A field is overwritten only when its key is present, so absent
     * keys keep earlier values.
     */
    public static void applyAdExtInfo(String adType, ButtonConfig li, JSONObject json) {
        switch (adType) {
            case "1":
                // The shelf button is never created here. Without one, type "1" changes nothing.
                if (li.shelfButton == null) {
                    break;
                }

                // Any "tip_content" other than "1" sets showTip to false. A missing key leaves
                // showTip as it was.
                if (json.has("btn_content")) {
                    li.shelfButton.buttonText = json.optString("btn_content");
                }
                if (json.has("tip_content")) {
                    li.shelfButton.showTip = "1".equals(json.optString("tip_content"));
                }
                if (json.has("extInfo")) {
                    JSONObject extObj = json.optJSONObject("extInfo");
                    if (extObj != null) {
                        if (extObj.has("bookName")) {
                            li.shelfButton.bookName = extObj.optString("bookName");
                        }
                        if (extObj.has("author")) {
                            li.shelfButton.author = extObj.optString("author");
                        }
                        if (extObj.has("coverImage")) {
                            li.shelfButton.coverImage = extObj.optString("coverImage");
                        }
                        if (extObj.has("isInShelf")) {
                            // Only the int 1 counts as in the shelf. Other numbers and non-numeric
                            // values read as false.
                            li.shelfButton.inShelf = extObj.optInt("isInShelf") == 1;
                        }
                        if (extObj.has("lastChapterName")) {
                            li.shelfButton.lastChapterName = extObj.optString("lastChapterName");
                        }
                        if (extObj.has("gid")) {
                            li.shelfButton.gid = extObj.optString("gid");
                        }
                        if (extObj.has("cardData")) {
                            extObj.optString("cardData");
                        }
                        if (extObj.has("removeToast")) {
                            extObj.optBoolean("removeToast");
                        }
                    }
                }
                break;
            case "2":
                // The rule button is created on demand, but only when btn_content is non-empty.
                // Without it, rule_doc and clicktype are ignored.
                String btnContent = json.optString("btn_content");
                if (!TextUtils.isEmpty(btnContent)) {
                    if (li.ruleButton == null) {
                        li.ruleButton = new ButtonInfo();
                    }
                    if (json.has("btn_content")) {
                        li.ruleButton.buttonText = json.optString("btn_content");
                    }
                    if (json.has("rule_doc")) {
                        li.ruleButton.ruleDoc = json.optString("rule_doc");
                    }
                    if (json.has("clicktype")) {
                        li.ruleButton.clickType = json.optString("clicktype");
                    }
                }
                break;
            case "3":
                // As with type "1", a missing read button means the type is ignored.
                if (li.readButton == null) {
                    break;
                }

                if (json.has("btn_content")) {
                    li.readButton.buttonText = json.optString("btn_content");
                }
                if (json.has("tip_content")) {
                    li.readButton.showTip = "1".equals(json.optString("tip_content"));
                }
                if (json.has("scheme")) {
                    li.readButton.scheme = json.optString("scheme");
                }
                if (json.has("extInfo")) {
                    JSONObject extObj = json.optJSONObject("extInfo");
                    if (extObj != null) {
                        if (extObj.has("bookName")) {
                            li.readButton.bookName = extObj.optString("bookName");
                        }
                        if (extObj.has("author")) {
                            li.readButton.author = extObj.optString("author");
                        }
                        if (extObj.has("coverImage")) {
                            li.readButton.coverImage = extObj.optString("coverImage");
                        }
                        if (extObj.has("lastChapterName")) {
                            li.readButton.lastChapterName = extObj.optString("lastChapterName");
                        }
                        if (extObj.has("gid")) {
                            li.readButton.gid = extObj.optString("gid");
                        }
                        if (extObj.has("cardData")) {
                            extObj.optString("cardData");
                        }
                        if (extObj.has("removeToast")) {
                            extObj.optBoolean("removeToast");
                        }
                        if (extObj.has("cid")) {
                            li.readButton.cid = extObj.optString("cid");
                        }
                        if (extObj.has("isLastChapter")) {
                            li.readButton.lastChapter = extObj.optInt("isLastChapter") == 1;
                        }
                        if (extObj.has("chapter")) {
                            li.readButton.chapter = extObj.optString("chapter");
                        }
                        if (extObj.has("free")) {
                            li.readButton.free = extObj.optInt("free");
                        }
                        if (extObj.has("from")) {
                            li.readButton.from = extObj.optString("from");
                        }
                        if (extObj.has("query")) {
                            li.readButton.query = extObj.optString("query");
                        }
                        if (extObj.has("slog")) {
                            li.readButton.slog = extObj.optString("slog");
                        }
                        // The slog's "fromaction" is copied to li.fromAction whenever extInfo is
                        // present. This uses the slog just read, or one set earlier. A slog that
                        // is not JSON is printed and leaves fromAction alone.
                        try {
                            if (!TextUtils.isEmpty(li.readButton.slog)) {
                                JSONObject tmpJson = new JSONObject(li.readButton.slog);
                                li.fromAction = tmpJson.optString("fromaction");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                break;
            // Ad types other than "1", "2" and "3" change nothing.
            default:
        }
    }

    /**
     * Builds a description of up to ten book titles, each wrapped in the left and right marks from
     * resources. Example with titles A and B: title text, then left mark, A, right mark, left
     * mark, B, right mark.
     */
    public static String buildBookNamesDesc(List<NovelBookShelfItemInfo> items) {
        StringBuilder desc = new StringBuilder();
        Context context = AppContext.get();
        String leftMark = context.getResources().getString(R.string.novel_left_book_name_mark);
        String rightMark = context.getResources().getString(R.string.novel_right_book_name_mark);
        String descTitle = context.getResources().getString(R.string.novel_desc_book_name);

        // Titles past the tenth are left out of the description.
        int size = Math.min(items.size(), 10);
        for (int i = 0; i < size; i++) {
            ShelfItem item = items.get(i);
            if (item != null) {
                // The title text is added only when the first item is non-null, so a null first
                // entry leaves the description without its title.
                if (i == 0) {
                    desc.append(descTitle);
                }
                desc.append(leftMark);
                desc.append(item.itemTitle);
                desc.append(rightMark);
            }
        }
        return desc.toString();
    }

    @Deprecated
    public static void logAdDismiss(Context ctx, AdAction b, AdParamB adParamB, String refer) {
        if (ReaderManager.getInstance(ctx).scene != 2) {
            int scene = ReaderManager.getInstance(ctx).scene;
        }
    }

    public static void maybeLogClose(Context ctx, AdParamB adParamB, String adType, String refer) {
        if (ReaderManager.getInstance(ctx).scene == 2 || ReaderManager.getInstance(ctx).scene == 1) {
            AdAction action = AdAction.CLOSE;
        }
    }

    public static void maybeLogClick(Context ctx, AdParamB adParamB, AdParamC eventParams, String refer) {
        if (ReaderManager.getInstance(ctx).scene == 2 || ReaderManager.getInstance(ctx).scene == 1) {
            AdAction action = AdAction.CLICK;
        }
    }

    /**
     * Adds the receiver to ChannelRegistry and also registers it with LocalBroadcaster for its
     * action, so broadcasts from sendLocalBroadcast reach it.
     */
    public static void registerWebReceiver(BaseReceiver receiver) {
        Application context = AppContextHolder.getApplication();
        // There is no duplicate check here. Calling twice registers the receiver twice, so callers
        // can ask isReceiverRegistered first.
        ChannelRegistry.registry.register(receiver);
        final IntentFilter filter = new IntentFilter();
        filter.addAction(receiver.action);
        LocalBroadcaster.getInstance(context).registerReceiver(receiver, filter);
        if (ChannelDebug.enabled) {
            Log.d("dataChannelTag", "Registry registerWebReceiver ## " + receiver.toString());
        }
    }

    /**
     * Returns the groups whose tags are empty. An empty input returns a new empty list straight
     * away.
     */
    public static List<WelbeRix> filterUntagged(List<WelbeRix> sgs) {
        List<WelbeRix> listWithoutTag = new ArrayList<>();
        if (sgs.size() == 0) {
            return listWithoutTag;
        }

        for (WelbeRix sg : sgs) {
            if (TextUtils.isEmpty(sg.tags)) listWithoutTag.add(sg);
        }
        return listWithoutTag;
    }

    /**
     * Builds a tag-to-group-id map, skipping groups with an empty id or empty tags. Returns null
     * for a null list. When two groups list the same tag, the later group in the list wins.
     */
    public static HashMap<String, String> buildTagMap(List<WelbeRix> sgs) {
        if (sgs == null) return null;
        HashMap<String, String> map = new HashMap<>();
        for (WelbeRix sg : sgs) {
            String gid = sg.groupId;
            String tags = sg.tags;
            if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(tags)) {
                // Tags are separated by ";", and the set drops repeats within one group before
                // they go into the map.
                String[] tagArray = tags.split(";");
                Set<String> tagSet = toSet(tagArray);
                for (String tag : tagSet) map.put(tag, gid);
            }
        }
        return map;
    }

    /**
     * A null array gives an empty set, never null.
     */
    public static Set<String> toSet(String[] array) {
        Set<String> set = new HashSet<>();
        if (array != null) {
            Collections.addAll(set, array);
        }
        return set;
    }

    /**
     * Fills a shelf group item from its stored group record and its books. Creates the item when
     * it is null, and returns null when no group with this id is stored.
     */
    public static WelbeRixItem fillGroupInfo(String gid, WelbeRixItem item) {
        try {
            if (item == null) item = new WelbeRixItem(gid);
            item.itemType = 1;
            WelbeRix sg = NovelWelbeRixManager.getInstance().getGroup(gid);
            // Callers drop a null result, so a group id with no stored record disappears from the
            // shelf.
            if (sg == null) return null;
            item.updateTime = sg.updateTime;
            String gdt = sg.name;
            String ggt = sg.label;
            item.name = gdt;
            item.label = ggt;

            List<NovelBookShelfItemInfo> books = item.books;
            // A group without books gets the empty-group text instead of titles, count and covers.
            if (books == null || books.isEmpty()) {
                return setEmptyGroupInfo(item, sg);
            }

            // Sorting the group's own list in place with the shelf comparator puts the book the
            // shelf would show first at index 0. Its read and update times then replace the
            // group's update time set above.
            Collections.sort(books, NovelBookShelfManager.getInstance().comparator);
            // 取出最新一条图书信息填充
            NovelBookShelfItemInfo book = books.get(0);
            if (book != null) {
                item.readTime = book.readTime;
                item.updateTime = book.updateTime;
            }
            Context context = AppContext.get();
            String descNum = context.getResources().getString(R.string.novel_desc_book_num);
            item.booksDesc = buildBookNamesDesc(books);
            // The count string is a resource format filled with the number of books, so a group of
            // three gets the format applied to 3.
            item.countDesc = String.format(descNum, books.size());
            String[] covers = new String[4];
            // At most four covers are kept. With two books, covers[2] and covers[3] stay null, as
            // do entries for books without an image URL.
            for (int i = 0; i < books.size() && i < 4; i++) {
                NovelBookShelfItemInfo b = books.get(i);
                if (b == null || TextUtils.isEmpty(b.imageUrl)) covers[i] = null;
                else covers[i] = b.imageUrl;
            }
            item.covers = covers;
        } catch (Exception e) {
            // After an exception the item is returned with whatever fields were set before it.
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Marks a group as empty: it takes the stored update time, clears the title description and
     * shows the empty-group text as its count.
     */
    public static WelbeRixItem setEmptyGroupInfo(WelbeRixItem gItem, WelbeRix sg) {
        Context context = AppContext.get();
        String descNull = context.getResources().getString(R.string.novel_shelf_group_empty_desc);
        gItem.updateTime = sg.updateTime;
        gItem.booksDesc = "";
        gItem.countDesc = descNull;
        return gItem;
    }

    /**
     * Time of the last sync attempt, used to allow at most one attempt per second.
     */
    public static long lastSyncTime;

    /**
     * Sends the account's new-user tasks ("read", "tts") to the server, at most once a second; the
     * reply is kept as the sync result.
     */
    public static void sync() {
        long now = System.currentTimeMillis();
        if (now - lastSyncTime < 1000L) {
            return;
        }
        // The timestamp is taken before the request, so an attempt that fails still holds off the
        // next one for a second.
        lastSyncTime = now;
        final JSONObject data = new JSONObject();
        try {
            data.put("read", app.novel.offline.AutoBuySettings.getNewUserTask("pref_new_user", "read"));
            data.put("tts", app.novel.offline.AutoBuySettings.getNewUserTask("pref_new_user", "tts"));
        } catch (Exception e) {
            // If the task values cannot be put into JSON, nothing is sent, but the one-second hold
            // is already in place.
            return;
        }
        // The request runs under the name "newusertask" with a single "data" parameter holding the
        // JSON text.
        new network.BaseAdapterHolder<Object>("newusertask", network.NetMode.NOVEL) {
            @Override
            public List<network.NameValuePair<?>> getParams() {
                List<network.NameValuePair<?>> params = new java.util.ArrayList<>(1);
                params.add(new network.NameValuePair<String>("data", data.toString()));
                return params;
            }

            @Override
            public Object parseReply(network.NetResponse response) {
                // The reply is kept only when the matching request came back with errorCode 0.
                // Other replies are dropped.
                network.NetRequest request = response.findRequest("novel", action);
                if (request != null && request.errorCode == 0) {
                    app.novel.offline.AutoBuySettings.saveSyncResult(request.json);
                }
                return null;
            }
        }.execute();
    }

    /**
     * On login, clears the last copied uid and merges anonymous shelf groups into the signed-in
     * account. On logout, copies the last account's groups to the anonymous one.
     */
    public static void syncWelbeRixOnLogin() {
        String uid = NovelUtility.getLoginUid();
        if (!TextUtils.isEmpty(uid)) {
            Context context = AppContext.get();
            SharedPreferences spNovel = context.getSharedPreferences("welberix", 0);
            SharedPreferences.Editor edit = spNovel.edit();
            // Clearing "lastCopiedUid" in the "welberix" preferences comes before the merge task
            // is queued.
            edit.putString("lastCopiedUid", "");
            edit.apply();
            NovelStatUtils.runTask(new MergeAnonymousTask(), "mergeAnoToCurWhenLogin", 1);
        } else {
            // Both tasks run through NovelStatUtils.runTask with priority 1, under names that say
            // which event started them.
            NovelStatUtils.runTask(new CopyLastToAniTask(), "copyLastToAniWhenLogout", 1);
        }
    }

    /**
     * Acts only when the container holds exactly one child and that child is a
     * VelroRaInnerBaseView. Any other content is left alone.
     */
    public static void pauseAdView(ViewGroup container) {
        if (null != container
                && container.getChildCount() == 1) {
            View child = container.getChildAt(0);
            if (null != child
                    && child instanceof VelroRaInnerBaseView) {
                ((VelroRaInnerBaseView) child).onPause();
            }
        }
    }

    /**
     * Calls Activity's hidden convertToTranslucent by reflection, with a null listener, and
     * reports success or failure to the callback.
     */
    public static void setTranslucentViaReflection(Activity activity, TranslucentCallback callback) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // The nested class is found by a name match. If several matched, the last one found
            // would be used.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            method.setAccessible(true);
            // The listener argument is null, so this path never learns when the conversion
            // finishes. Success here means only that the call did not throw.
            method.invoke(activity, new Object[]{null});
        } catch (Throwable t) {
            // The callback is cast to TranslucentListener, so a callback that does not implement
            // it throws instead of being told about the failure.
            if (null != callback) {
                ((TranslucentListener) callback).onTranslucentChanged(false);
            }
            return;
        }

        if (null == callback) {
            return;
        }
        // If the success notice itself throws, the callback is told false afterwards.
        try {
            ((TranslucentListener) callback).onTranslucentChanged(true);
        } catch (Throwable t) {
            ((TranslucentListener) callback).onTranslucentChanged(false);
        }
    }

    /**
     * Same conversion as setTranslucentViaReflection, but it passes the activity's options and a
     * proxy listener so the result arrives when the conversion ends.
     */
    public static void setTranslucentWithOptions(Activity activity, TranslucentCallback callback) {
        try {
            // The options come from Activity's hidden getActivityOptions and are passed on to the
            // two-argument convertToTranslucent.
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            // Calls on the proxy are sent to a TranslucentInvocationHandler wrapping the callback,
            // so success is reported from there rather than from this method.
            TranslucentInvocationHandler handler = new TranslucentInvocationHandler(callback);
            Object listener = Proxy.newProxyInstance(Activity.class.getClassLoader(),
                    new Class[]{translucentConversionListenerClazz}, handler);
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz, ActivityOptions.class);
            method.setAccessible(true);
            method.invoke(activity, listener, options);
        } catch (Throwable t) {
            // Only failures are reported here, with false. The callback must implement
            // TranslucentListener, as in the method above.
            if (null != callback) {
                ((TranslucentListener) callback).onTranslucentChanged(false);
            }
        }
    }

    /**
     * Tries several device-specific probes in turn and returns true at the first one that reports
     * a cutout. Any probe whose class or method is missing is printed and skipped. On API 28 and
     * above it ends with the platform's display cutout.
     */
    public static boolean hasNotch(Activity screen) {
        // For one manufacturer, a system property is read through reflection with default 0, and a
        // value of 1 means a cutout.
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            int result = 0;
            try {
                ClassLoader classLoader = screen.getClassLoader();
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                //参数类型
                Class[] paramTypes = new Class[2];
                paramTypes[0] = String.class;
                paramTypes[1] = int.class;
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                //参数
                Object[] params = new Object[2];
                params[0] = new String("ro.miui.notch");
                params[1] = new Integer(0);
                result = (Integer) getInt.invoke(SystemProperties, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (1 == result) {
                return true;
            }
        }
        try {
            // A vendor utility class is loaded by name and its static method is called. invoke
            // ignores the receiver for a static method, so passing the class object is harmless.
            Class clazz = screen.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = clazz.getMethod("hasNotchInScreen");
            boolean result = (boolean) get.invoke(clazz);

            if (result) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A package manager feature flag is checked next.
        boolean ret = screen.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        if (ret) return true;

        try {
            // A feature query class is loaded and asked about a fixed flag. A true answer means a
            // cutout.
            Class clazz = screen.getClassLoader().loadClass("android.util.FtFeature");
            Method get = clazz.getMethod("isFeatureSupport", int.class);
            boolean result = (boolean) get.invoke(clazz, 0x00000020);
            if (result) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One device model is matched by name, ignoring case.
        if ("V1938CT".equalsIgnoreCase(Build.MODEL)) {
            return true;
        }

        // Without a window or a decor view, or below API 28, there is no platform cutout API, so
        // the answer is false.
        final Window window = screen.getWindow();
        if (window == null) {
            return false;
        }

        final View decorView = window.getDecorView();
        if (decorView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }

        // This step changes the activity: it switches to fullscreen layout and lets content extend
        // into short-edge cutouts before reading the insets. The caller's window keeps these
        // settings.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);

        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        window.setAttributes(lp);
        // getRootWindowInsets returns null until the decor view is attached, so a call made before
        // then returns false.
        WindowInsets windowInsets = decorView.getRootWindowInsets();
        if (null != windowInsets && windowInsets.getDisplayCutout() != null) {
            return true;
        }

        return false;
    }

    /**
     * Gives the half-screen panel a transparent background first, then the day or night panel
     * drawable through applyHalfScreenBackground.
     */
    @SuppressLint("PrivateResource")
    public static void setHalfScreenBackground(Activity activity, boolean inversion) {
        if (activity != null) {
            View root = activity.findViewById(R.id.root_container);
            if (root != null) {
                root.setBackgroundColor(CommonUtils.getColor(R.color.novel_transparent));
                applyHalfScreenBackground(root, inversion);
            }
        }
    }

    /**
     * inversion true selects the night background drawable, and false selects the day one.
     */
    public static void applyHalfScreenBackground(View root, boolean inversion) {
        if (root != null) {
            root.setBackgroundResource(inversion ? R.drawable.novel_half_screen_background_night : R.drawable.novel_half_screen_background);
        }
    }

    /**
     * Turns the activity window into a bottom panel: no decor padding, full width, and the screen
     * height minus the 147dp dimension. Exceptions are printed and the window is left as it was.
     */
    public static void setDialogLayoutParams(Activity activity) {
        if (activity != null) {
            try {
                Window window = activity.getWindow();
                if (window != null) {
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams params = window.getAttributes();
                    // Subtracting the dimension from the screen height leaves a gap of that size
                    // above the panel, because gravity anchors it to the bottom.
                    params.width = WindowManager.LayoutParams.FILL_PARENT;
                    params.height = ScreenUtils.getScreenHeight()
                            - activity.getResources().getDimensionPixelSize(R.dimen.novel_dimens_147dp);
                    params.gravity = Gravity.BOTTOM;
                    window.setAttributes(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirror of pauseAdView: resumes the single VelroRaInnerBaseView child, if it is one.
     */
    public static void resumeAdView(ViewGroup container) {
        if (null != container
                && container.getChildCount() == 1) {
            View child = container.getChildAt(0);
            if (null != child
                    && child instanceof VelroRaInnerBaseView) {
                ((VelroRaInnerBaseView) child).onResume();
            }
        }
    }

    /**
     * Opens the create-group screen in creation mode. FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context start it.
     */
    public static void openCreateGroup(Context context, int from) {
        Intent intent = new Intent(context, NovelShelfCreateGroupActivity.class);
        intent.putExtra("is_create_group", true);
        intent.putExtra("from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens a group's book list, passing along the list position and top offset so that screen can
     * restore its scroll state.
     */
    public static void openGroupDetail(Context context, String groupId, String groupName, boolean showEditDialog,
                                       int listCurrentPosition, int listCurrentTop) {
        Intent intent = new Intent(context, NovelShelfGroupActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        intent.putExtra("from_group_edit", showEditDialog);
        intent.putExtra("list_current_position", listCurrentPosition);
        intent.putExtra("list_current_top", listCurrentTop);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openGroupSelect(Context context) {
        Intent intent = new Intent(context, NovelShelfGroupSelectActivity.class);
        // From a screen, the group chosen comes back to it as result code 102 with its "group_id".
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 102);
            return;
        }
        // A non-activity context cannot receive a result, so the screen opens in a new task and
        // the chosen group is not returned.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the group edit screen, with "from" set to 0 when opened from the group list and 1
     * otherwise.
     */
    public static void openGroupEdit(Context context, boolean fromGroupList, boolean showEditNameDialog, String groupId, String groupName) {
        Intent intent = new Intent(context, NovelShelfGroupEditActivity.class);
        intent.putExtra("from", fromGroupList ? 0 : 1);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        // With the rename dialog requested, only an activity context starts the screen, for
        // request code 101. Any other context starts nothing.
        if (showEditNameDialog) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 101);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Creates a badge with the platform text-view style, a fixed view id, the given type and its
     * margins.
     */
    public static BadgeView createBadgeView(Context context, BadgeView.Type style, int x, int y, int w, int h) {
        BadgeView badgeView = new BadgeView(context, (AttributeSet) null, android.R.attr.textViewStyle);
        badgeView.setId(R.id.badge_view);
        badgeView.setType(style);
        badgeView.setBadgeMargin(x, y, w, h);

        return badgeView;
    }

    /**
     * Same record as reportClickEvent, but with type "show" under event "753".
     */
    public static void reportShowEvent(String page, String source) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source", source);
            jsonObject.put("type", "show");
            jsonObject.put("page", page);
            jsonObject.put("from", "novel");
            jsonObject.put("value", "");
            JSONObject ext = new JSONObject();
            ext.put("gid", NovelUtility.getCurrentBookId() + "");
            jsonObject.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager mt = NovelStatUtils.getStatReporter();
        String a1 = mt.wrapContent(jsonObject.toString());
        if (mt.getEventLogger() != null) {
            mt.getEventLogger().onEvent("753", a1);
        }
    }

    /**
     * Empty paths are ignored. Parse or load failures are logged through NovelLogger rather than
     * thrown.
     */
    public static void loadImage(NovelContainerImageView containerImageView, String coverPath, int defaultImg) {
        try {
            if (TextUtils.isEmpty(coverPath)) {
                return;
            }
            Uri url = Uri.parse(coverPath);
            ImageLoaderProvider.getLoader().loadImage(url, containerImageView, defaultImg);
        } catch (Exception e) {
            NovelLogger.error(e.toString());
        }
    }

    /**
     * Schedules a task after a delay on one of two executors. A null task is logged and dropped.
     */
    public static void executeDelayed(Runnable r, String name, int priority, long delayInMilliSeconds) {
        String f = "ExecutorUtilsExt";
        if (r == null) {
            Log.w(f, "received a null task ");
            return;
        }

        // Priorities outside 0..3 are logged and replaced with 3, so 7 becomes 3.
        if (priority != 0 &&
                priority != 1 &&
                priority != 2 &&
                priority != 3
                ) {
            Log.w(f, "illegal priority " + priority);
            priority = 3;
        }

        // ensureInit runs before useScheduler is read, so the flag is set up before it is
        // consulted.
        ExecutorConfig.ensureInit();
        if (ExecutorConfig.useScheduler.get()) {
            // The scheduler path takes only the task and the delay. The name and priority are not
            // used there.
            ExecutorHolder.getInstance().scheduler.schedule(r, delayInMilliSeconds, TimeUnit.MILLISECONDS);
            return;
        }
        TaskExecutor.getInstance().postDelayed(r, buildTaskName(name, "elastic_"), priority, delayInMilliSeconds);
    }

    /**
     * Prefixes the name, using "default" for an empty name. Results longer than 256 characters are
     * cut to their first 255; a result of exactly 256 is kept whole.
     */
    public static String buildTaskName(String name, String prefix) {
        String f = "ExecutorUtilsExt";
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(name)) {
            Log.w(f, "received an empty task name ");
            name = "default";
        }
        builder.append(prefix).append(name);
        // Example: prefix "elastic_" (8 characters) plus a 300-character name makes 308, which is
        // cut to 255.
        if (builder.length() > 256) {
            return builder.substring(0, 255);
        }
        return builder.toString();
    }

    /**
     * Floor modulus of the two values after both are truncated to int; the result takes the
     * divisor's sign. A divisor that truncates to 0 makes the int division throw
     * ArithmeticException.
     */
    public static int floorMod(float f1, float f2) {
        int i1 = (int) f1;
        int i2 = (int) f2;
        int m = i1 / i2;
        // Example: -7.9 and 3 become -7 and 3. Integer division gives -2, and since the signs
        // differ and -6 is not -7, m becomes -3, so the result is -7 - (-9) = 2.
        if ((i1 ^ i2) < 0 && (m * i2 != i1))
            m = m - 1;
        return i1 - m * i2;
    }

    /**
     * The four large video styles, plain or download, horizontal or vertical, all report as
     * "dibarvideo". Every other style goes through mapAdStyleToStat.
     */
    public static String mapLargeVideoStyle(String adStyle) {
        if (TextUtils.isEmpty(adStyle)) {
            return null;
        }
        return "largeVideo".equals(adStyle)
                || "largeVideoDownload".equals(adStyle)
                || "largeVideoDownloadVertical".equals(adStyle)
                || "largeVideoVertical".equals(adStyle)
                ? "dibarvideo" : mapAdStyleToStat(adStyle);
    }

    /**
     * Maps a server ad type to a view style name. The two video types pick their vertical style
     * when screenDirectionType is 2. Unknown types give null.
     */
    public static String mapAdTypeToStyle(String adType, int screenDirectionType) {
        if (TextUtils.isEmpty(adType)) {
            return null;
        }
        switch (adType) {
            case "ad_small_image_download":
                return "smallDownload";
            case "ad_big_image_download":
                return "largeDownload";
            case "ad_three_image":
                return "three";
            case "ad_video_check":
                return screenDirectionType == 2 ? "largeVideoVertical" : "largeVideo";
            case "ad_video_download":
                return screenDirectionType == 2 ? "largeVideoDownloadVertical" : "largeVideoDownload";
            case "ad_big_image":
                return "large";
            case "ad_three_image_download":
                return "threeDownload";
            case "ad_small_image":
                return "small";
            default:
                return null;
        }
    }

    /**
     * Groups view styles into four stat families: image, image download, video and video download.
     * Unknown styles give null.
     */
    public static String mapAdStyleToStat(String adStyle) {
        if (TextUtils.isEmpty(adStyle)) {
            return null;
        }
        if ("small".equals(adStyle)
                || "large".equals(adStyle)
                || "three".equals(adStyle)) {
            return "common";
        } else if ("smallDownload".equals(adStyle)
                || "largeDownload".equals(adStyle)
                || "threeDownload".equals(adStyle)) {
            return "commondownload";
        } else if ("largeVideo".equals(adStyle)
                || "largeVideoVertical".equals(adStyle)) {
            return "video";
        } else if ("largeVideoDownload".equals(adStyle)
                || "largeVideoDownloadVertical".equals(adStyle)) {
            return "videodownload";
        }
        return null;
    }

    /**
     * Same four families as mapAdStyleToStat, keyed by the raw server ad type instead of the
     * style.
     */
    public static String mapAdTypeToStat(String adType) {
        if (TextUtils.isEmpty(adType)) {
            return null;
        }
        if ("ad_small_image".equals(adType)
                || "ad_big_image".equals(adType)
                || "ad_three_image".equals(adType)) {
            return "common";
        } else if ("ad_small_image_download".equals(adType)
                || "ad_big_image_download".equals(adType)
                || "ad_three_image_download".equals(adType)) {
            return "commondownload";
        } else if ("ad_video_check".equals(adType)) {
            return "video";
        } else if ("ad_video_download".equals(adType)) {
            return "videodownload";
        }
        return null;
    }

    /**
     * Old ads report "1399" for video and "720" otherwise. Every other ad reports "1227", whatever
     * isVideo is.
     */
    public static String getStatPageCode(boolean isOldAd, boolean isVideo) {
        if (isOldAd) {
            return isVideo ? "1399" : "720";
        }
        return "1227";
    }

    /**
     * Pages 1000, 2000 and 3000 each have their own event id, pages 4000 and 6000 share "1429",
     * and any other page gives an empty string.
     */
    public static String getEventIdForPage(int pageFrom) {
        if (pageFrom == 1000) {
            return "913";
        }
        if (pageFrom == 2000) {
            return "1086";
        }
        if (pageFrom == 3000) {
            return "1313";
        }
        if (pageFrom != 4000 && pageFrom != 6000) {
            return "";
        }
        return "1429";
    }

    /**
     * Reads "SEARCH_BOX_HOST" from HostConfig, with a default whose scheme follows
     * isHttpsEnabled().
     */
    public static String getSearchBoxHost() {
        return HostConfig.get("SEARCH_BOX_HOST", isHttpsEnabled() ? "https://searchbox.example" : "http://searchbox.example");
    }

    /**
     * Builds the inline ad for a book pair. A pair with a bookId gets a dual view with two slots;
     * otherwise a single view is built for the current entry. The result is null for null data, or
     * when the single view cannot be built.
     */
    public static View createVelroRaView(boolean isOldAd, boolean isVideo, BookPair data) {
        if (data == null) {
            return null;
        }
        View ad;
        // The top slot shows the current entry and the bottom slot the previous one. Each passes
        // the other entry's bookId as its preAdId. A slot whose view is null, or whose container
        // is missing, stays empty.
        if (!TextUtils.isEmpty(data.bookId)) {
            View topView = createAdViewByType(isOldAd, isVideo, data, data.current,
                    data.previous != null ? data.previous.bookId : null);
            View bottomView = createAdViewByType(isOldAd, isVideo, data, data.previous,
                    data.current != null ? data.current.bookId : null);
            VelroRaInnerDualView dualView = new VelroRaInnerDualView(isOldAd);
            ad = dualView;
            ViewGroup topContainer = dualView.topContainer;
            if (topContainer != null && topView != null) {
                topContainer.addView(topView);
            }
            ViewGroup bottomContainer = dualView.bottomContainer;
            if (bottomContainer != null && bottomView != null) {
                bottomContainer.addView(bottomView);
            }
        } else {
            // The single-view path passes no preAdId, because there is no other ad to refer to.
            ad = createAdViewByType(isOldAd, isVideo, data, data.current, null);
        }
        return ad;
    }

    /**
     * Reports a click on an ad button in one of three pages. "check" reports as "adurl" and
     * "download" as "download"; other actions and other pages report nothing.
     */
    public static void reportAdAction(int from, String source, String bookId, String action,
                                      String adType) {
        switch (from) {
            case 1000:
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                // Trace: page 1000 with source "s", book "b1" and "check" calls reportAdEvent,
                // which sends event "819" with type "click", page "encouragead", source "adurl"
                // and value "pay". Its ext carries jilitype "payjili", status 1, chapterid "b1"
                // and adtype "s".
                if ("check".equals(action)) {
                    reportAdEvent("adurl", "click", source, "pay", "payjili", 1, bookId,
                            "encouragead");
                } else if ("download".equals(action)) {
                    reportAdEvent("download", "click", source, "pay", "payjili", 1, bookId,
                            "encouragead");
                }
                break;
            case 2000:
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                if ("check".equals(action)) {
                    reportAdEvent("adurl", "click", source, "ad", "adjili", 0, bookId,
                            "encouragead");
                } else if ("download".equals(action)) {
                    reportAdEvent("download", "click", source, "ad", "adjili", 0, bookId,
                            "encouragead");
                }
                break;
            case 3000:
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                if ("check".equals(action)) {
                    reportAdEvent("adurl", "click", source, adType, "adjili", -1, "", "qiandao");
                } else if ("download".equals(action)) {
                    reportAdEvent("download", "click", source, adType, "adjili", -1, "",
                            "qiandao");
                }
                break;
        }
    }

    /**
     * Reports "unback" for the three pages, with the same page, value and ext fields as
     * reportAdAction. Other pages report nothing.
     */
    public static void reportRewardClick(int pageFrom, String source, String bookId,
                                          String adType) {
        switch (pageFrom) {
            case 1000:
                reportAdEvent("unback", "click", source, "pay", "payjili", 1, bookId,
                        "encouragead");
                break;
            case 2000:
                reportAdEvent("unback", "click", source, "ad", "adjili", 0, bookId,
                        "encouragead");
                break;
            case 3000:
                reportAdEvent("unback", "click", source, adType, "adjili", -1, "", "qiandao");
                break;
        }
    }

    /**
     * Reports "back" for the three pages, with the same field choices as reportRewardClick.
     */
    public static void reportBackClick(int pageFrom, String source, String bookId, String adType) {
        switch (pageFrom) {
            case 1000:
                reportAdEvent("back", "click", source, "pay", "payjili", 1, bookId,
                        "encouragead");
                break;
            case 2000:
                reportAdEvent("back", "click", source, "ad", "adjili", 0, bookId, "encouragead");
                break;
            case 3000:
                reportAdEvent("back", "click", source, adType, "adjili", -1, "", "qiandao");
                break;
        }
    }

    public static void reportAdPosition(int position, int count) {
    }

    public static void reportAdMessage(int position, String message) {
        TextUtils.isEmpty(message);
    }

    /**
     * Reports a popup stat. Type 1 uses event "753" on "reader_popup". Types 2 and 3 keep event
     * "1053" with their own from and page. Any other type ends with an empty event id and empty
     * from and page.
     */
    public static void reportPopupEvent(String type, String source, int popupType, String value) {
        JSONObject jsonObject = new JSONObject();
        String eventId = "1053";
        String from = "";
        String page = "";
        // from and page are chosen before the value, because type 2 and 3 use from as the default
        // page when the value's slog names none.
        if (popupType == 1) {
            eventId = "753";
            from = "novel";
            page = "reader_popup";
        } else if (popupType == 2) {
            from = "novel_encode";
            page = "addshelfpop";
        } else if (popupType == 3) {
            from = "novel_hijack";
            page = "closechangdupop";
        } else {
            eventId = "";
        }
        // For types 2 and 3 the value is JSON whose "slog" holds the page. For example,
        // {"slog":"{\"page\":\"shelf\"}"} reports "shelf". A value that is not JSON is logged and
        // the field left out.
        try {
            if (!TextUtils.isEmpty(value)) {
                if (popupType == 1) {
                    jsonObject.put("value", value);
                } else if (popupType == 2 || popupType == 3) {
                    jsonObject.put("value",
                            extractPageFromSlog(new JSONObject(value).optString("slog", ""), from));
                }
            }
        } catch (Exception e) {
            NovelLogger.logException("NovelNewStat");
        }
        try {
            jsonObject.put("from", from);
            jsonObject.put("page", page);
            jsonObject.put("source", source);
            jsonObject.put("type", type);
            // The entry source is kept only when it is one of the six listed values. An empty,
            // null or other source reports as "other", so "push" stays "push" and "search" becomes
            // "other".
            if (TextUtils.equals(type, "show")) {
                JSONObject ext = new JSONObject();
                String enterSource = ReaderEntry.getSource();
                ext.put("source",
                        TextUtils.isEmpty(enterSource) || !TextUtils.equals(enterSource, "aladin")
                                && !TextUtils.equals(enterSource, "feedtabnovel")
                                && !TextUtils.equals(enterSource, "kaiping")
                                && !TextUtils.equals(enterSource, "push")
                                && !TextUtils.equals(enterSource, "novelhijack")
                                && !TextUtils.equals(enterSource, "shelf") ? "other" : enterSource);
                // Here ext is stored as a JSON string, unlike reportAdEvent2, which nests it as an
                // object.
                jsonObject.put("ext", ext.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager mt = NovelStatUtils.getStatReporter();
        String a1 = mt.wrapContent(jsonObject.toString());
        if (mt.getEventLogger() != null) {
            mt.getEventLogger().onEvent(eventId, a1);
        }
    }

    /**
     * General stat sender: the five fields are always put, and ext is added as a nested object
     * only for a non-empty map.
     */
    public static void reportAdEvent2(String eventId, String type, String page, String source, String from,
                                      String value, HashMap<String, String> adExt) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source", source);
            jsonObject.put("type", type);
            jsonObject.put("page", page);
            jsonObject.put("from", from);
            jsonObject.put("value", value);
            // The outer size check already guarantees a non-empty map, and a map that cannot
            // become JSON is printed and its ext left out.
            if (null != adExt && adExt.size() > 0) {
                JSONObject none = null;
                if (adExt.size() > 0) {
                    try {
                        none = new JSONObject(adExt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (none != null) {
                    jsonObject.put("ext", none);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager mt = NovelStatUtils.getStatReporter();
        String a1 = mt.wrapContent(jsonObject.toString());
        if (mt.getEventLogger() != null) {
            mt.getEventLogger().onEvent(eventId, a1);
        }
    }

    /**
     * Sends from "novel" with an empty value and no ext.
     */
    public static void reportNovelStat(String eventId, String type, String page, String source) {
        reportAdEvent2(eventId, type, page, source, "novel", "", null);
    }

    /**
     * Show events pass an empty source to reportAdEvent.
     */
    public static void reportAdShow(String adType, String value, String jiliType, int chapterStatus,
                                    String chapterId, String page) {
        reportAdEvent("", "show", adType, value, jiliType, chapterStatus, chapterId, page);
    }

    /**
     * Builds the ad ext map and sends it as event "819" with from "novel". The book id always
     * comes from the current reader book, whatever chapterId says. "adtype" is added only when
     * non-null.
     */
    public static void reportAdEvent(String source, String type, String adType, String value,
                                     String jiliType, int chapterStatus, String chapterId, String page) {
        HashMap<String, String> logParams = new HashMap<>();
        logParams.put("jilitype", jiliType);
        logParams.put("chaptestatus", String.valueOf(chapterStatus));
        logParams.put("bookid", String.valueOf(NovelUtility.getCurrentBookId()));
        logParams.put("chapterid", chapterId);
        if (adType != null) {
            logParams.put("adtype", adType);
        }
        reportAdEvent2("819", type, page, source, "novel", value, logParams);
    }

    /**
     * A msg of 0 sends nothing. Any other value sends event "686" with page "reader", value
     * pagefrom and the ext gid; msg itself is not put in the record.
     */
    public static void reportReaderEvent(String pagefrom, int msg, String what) {
        if (msg == 0) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", "novel");
            jsonObject.put("page", "reader");
            jsonObject.put("value", pagefrom);
            JSONObject ext = new JSONObject();
            ext.put("gid", what);
            jsonObject.put("ext", ext.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShelfManager mt = NovelStatUtils.getStatReporter();
        String a1 = mt.wrapContent(jsonObject.toString());
        if (mt.getEventLogger() != null) {
            mt.getEventLogger().onEvent("686", a1);
        }
    }

    // Each keyframe ends where the next one starts; a trailing keyframe without a start value is dropped.
    public static void setKeyframeEndValues(List<? extends KeyframeData<?>> keyframes) {
        // Expects at least one keyframe. Example: start frames 0, 10 and 20 give end frames 10 and
        // 20 to the first two keyframes, and the last keeps its own end frame.
        int size = keyframes.size();

        for (int i = 0; i < size - 1; i++) {
            KeyframeData<?> kf = keyframes.get(i);
            KeyframeData<?> nextKf = keyframes.get(i + 1);
            kf.endFrame = nextKf.startFrame;
        }
        // The last keyframe has no start value when it only marks where the previous one ends, so
        // it is removed after its start frame has been copied into that keyframe's end.
        KeyframeData<?> lastKf = keyframes.get(size - 1);
        if (lastKf.startValue == null) {
            try {
                keyframes.remove(size - 1);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Text size setting from the shared settings, defaulting to 1 when the key or the preferences
     * are missing.
     */
    public static int getTextSizeSetting() {
        SharedPreferences shared = SettingsProvider.getSettings().mSp;
        return shared != null ? shared.getInt("key_text_size", 1) : 1;
    }

    /**
     * Builds one inline ad view from the source's ad info, chosen by its style. A missing source,
     * missing info or empty style gives null.
     */
    public static View createAdViewByType(boolean isOldAd, boolean isVideo, BookPair data,
                                          BookSource source, String preAdId) {
        String token = null;
        // Every built view gets a VelroRaDetailTracker with the same arguments as its click
        // listener, so clicks report the pair, the source and preAdId.
        if (source == null || source.bookInfo == null || TextUtils.isEmpty(source.bookInfo.style)) {
            return null;
        }
        AdInfo item = source.bookInfo;
        String adType = item.style;
        String title = item.title;
        String desc = item.desc;
        List<String> images = item.images;
        String iconUrl = item.iconUrl;
        String downLoadUrl = item.downloadUrl;
        String packageName = item.name;
        // Up to three images are taken, and missing ones are null. The image setters therefore
        // receive null for ads with fewer images.
        String imgUrl1 = images != null && images.size() >= 1 ? images.get(0) : null;
        String imgUrl2 = images != null && images.size() >= 2 ? images.get(1) : null;
        String imgUrl3 = images != null && images.size() >= 3 ? images.get(2) : null;
        AdExtra extra = item.extra;
        switch (adType) {
            case "threeDownload": {
                // The download token is read only for the download styles, and stays null when the
                // download extra or its app info is missing.
                AdInfo.DownloadExtra downloadExtra = item.downloadExtra;
                if (downloadExtra != null) {
                    AdInfo.DownloadExtra.AppInfo appInfo = downloadExtra.appInfo;
                    if (appInfo != null) {
                        token = appInfo.token;
                    }
                }
                VelroRaInnerThreeDownloadView ad = new VelroRaInnerThreeDownloadView(isOldAd);
                // buildAdModel gets the title as button text, item.name in the slot that fills
                // packageName, and a null name, so the app name falls back to the download URL.
                // The ad id is the source's bookId.
                ad.setDownloadModel(buildAdModel(title, iconUrl, packageName, null,
                        downLoadUrl, source.bookId, token))
                        .setTitle(title).setDesc(desc).setFirstImage(imgUrl1).setSecondImage(imgUrl2).setThirdImage(imgUrl3)
                        .setAdClickListener(new VelroRaDetailTracker(isOldAd, isVideo, data, source, preAdId));
                AdUtils adUtils = new AdUtils(extra, source.bookId);
                ad.setVelroRaInnerDownloadHelper(new VelroRaInnerDownloadHelper(adUtils));
                return ad;
            }
            case "largeDownload": {
                AdInfo.DownloadExtra downloadExtra = item.downloadExtra;
                if (downloadExtra != null) {
                    AdInfo.DownloadExtra.AppInfo appInfo = downloadExtra.appInfo;
                    if (appInfo != null) {
                        token = appInfo.token;
                    }
                }
                VelroRaInnerLargeDownloadView ad = new VelroRaInnerLargeDownloadView(isOldAd);
                ad.setDownloadModel(buildAdModel(title, iconUrl, packageName, null,
                        downLoadUrl, source.bookId, token))
                        .setTitle(title).setDesc(desc).setImage(imgUrl1)
                        .setAdClickListener(new VelroRaDetailTracker(isOldAd, isVideo, data, source, preAdId));
                AdUtils adUtils2 = new AdUtils(extra, source.bookId);
                ad.setVelroRaInnerDownloadHelper(new VelroRaInnerDownloadHelper(adUtils2));
                return ad;
            }
            case "large":
                return new VelroRaInnerLargeView(isOldAd).setTitle(title).setDesc(desc).setImage(imgUrl1)
                        .setAdClickListener(new VelroRaDetailTracker(isOldAd, isVideo, data, source, preAdId));
            // The small view is filled part by part: the title goes to the sign view, the
            // description to the title view, and the image is loaded with the negated night flag.
            // The tracker is set as a field instead of through a setter.
            case "small": {
                VelroRaInnerSmallView ad = new VelroRaInnerSmallView(isOldAd);
                NovelAdInnerSignView signView = ad.signView;
                if (signView != null) {
                    signView.setSignText(title).setOnSignClickListener(new SignClickListener(ad));
                }
                NovelAdInnerTitleView titleView = ad.titleView;
                if (titleView != null) {
                    titleView.setTitle(desc);
                }
                ad.imageUrl = imgUrl1;
                NovelContainerImageView imageView = ad.imageView;
                if (imageView != null) {
                    AdImageLoader.loadImageView(imageView, imgUrl1, !ad.nightMode);
                }
                ad.clickListener = new VelroRaDetailTracker(isOldAd, isVideo, data, source, preAdId);
                return ad;
            }
            case "three":
                return new VelroRaInnerThreeView(isOldAd).setTitle(title).setDesc(desc)
                        .setFirstImage(imgUrl1).setSecondImage(imgUrl2).setThirdImage(imgUrl3)
                        .setAdClickListener(new VelroRaDetailTracker(isOldAd, isVideo, data, source, preAdId));
            // Styles without a case here, such as smallDownload and the video styles, give null.
            default:
                return null;
        }
    }

    /**
     * HTTPS is the default. It is turned off when "key_box_use_https" is false, or while a
     * temporary HTTP switch is recent. A server-side "SERACHBOX_USE_HTTPS" value then decides in
     * place of both.
     */
    public static boolean isHttpsEnabled() {
        SharedPreferences boxSp = SettingsProvider.getSettings().mSp;
        boolean https = true;
        if (boxSp == null ? true : boxSp.getBoolean("key_box_use_https", true)) {
            SearchBoxSettings settings = SettingsProvider.getSettings();
            boolean tmpH;
            // A non-zero "key_tmp_use_http" means HTTP was switched on temporarily, with its start
            // time stored in "key_last_tmp_http_ts".
            if ((settings.mSp == null ? 0 : settings.mSp.getInt("key_tmp_use_http", 0)) != 0) {
                long lastTime = settings.mSp != null ?
                        settings.mSp.getLong("key_last_tmp_http_ts", 0L) : 0L;
                // The temporary switch lasts 518400000 ms, six days, measured both ways by
                // Math.abs. Set two days ago it still gives HTTP; set seven days ago it gives
                // HTTPS again.
                tmpH = Math.abs(System.currentTimeMillis() - lastTime) < 518400000L;
            } else {
                tmpH = false;
            }
            if (tmpH) {
                https = false;
            }
        } else {
            https = false;
        }
        // a server-side override wins over the local setting
        HashMap<String, String> hashMap = HostConfig.overrides;
        if (hashMap != null) {
            String httpsFlag = hashMap.get("SERACHBOX_USE_HTTPS");
            if (httpsFlag != null) {
                https = Boolean.parseBoolean(httpsFlag);
            }
        }
        return https;
    }

    /**
     * Builds a download request carrying a launch Uri and a source instead of a token. An empty
     * name falls back to the URL as the app name.
     */
    public static NovelRequestBuilder buildAdModelWithUri(String btnTxt, String icon,
                                                          String desc,
                                                          String name, String url, String id,
                                                          Uri uri, String source) {
        AdModelBuilder builder = new AdModelBuilder();
        builder.title = btnTxt;
        builder.iconUrl = icon;
        builder.packageName = desc;
        builder.appName = TextUtils.isEmpty(name) ? url : name;
        builder.downloadUrl = url;
        builder.adId = id;
        builder.uri = uri;
        builder.source = source;
        return new NovelRequestBuilder(builder);
    }

    /**
     * Same request as buildAdModelWithUri, but with a token instead of a Uri and source. The
     * parameter named desc fills packageName.
     */
    public static NovelRequestBuilder buildAdModel(String btnTxt, String icon,
                                                   String desc,
                                                   String name, String url, String id,
                                                   String token) {
        AdModelBuilder builder = new AdModelBuilder();
        builder.title = btnTxt;
        builder.iconUrl = icon;
        builder.packageName = desc;
        builder.appName = TextUtils.isEmpty(name) ? url : name;
        builder.downloadUrl = url;
        builder.adId = id;
        builder.token = token;
        return new NovelRequestBuilder(builder);
    }

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }

    /**
     * Plays an asset at speed 1, passing -1 as the repeat count and no listener. Falls back to the
     * stub image on failure.
     */
    public static void playLottie(LottieAnimationView lv, String assetName, String imageFolderStr, int imageStubResId) {
        playLottieAnimation(lv, assetName, imageFolderStr, 1.0f, -1, imageStubResId, null);
    }

    /**
     * Sets the asset, repeat count, speed and image folder before starting playback. A failure at
     * any step falls through to the stub image.
     */
    public static void playLottieAnimation(final LottieAnimationView lv, String assetName, String imageFolderStr, float speed,
                                           int infinite, final int imageStubResId, Animator.AnimatorListener listener) {
        try {
            lv.setAnimation(assetName);
            lv.setRepeatCount(infinite);
            lv.setSpeed(speed);
            lv.setImageAssetsFolder(imageFolderStr);
            if (listener != null) {
                lv.b(listener);
            }
            lv.m();
            return;
        } catch (Exception e) {
        } catch (OutOfMemoryError oom) {
            // An OutOfMemoryError asks for a collection before falling back, since the animation's
            // frames may still hold memory.
            System.gc();
        }
        // Reached only when loading or starting threw, so a successful start never swaps in the
        // stub.
        lv.setImageResource(imageStubResId);
    }

    /**
     * Reads an array of point arrays. Each inner array is opened and closed here, and parsePoint
     * reads its numbers. Example: [[1,2],[3,4,5]] with scale 2 gives (2,4) and (6,8).
     */
    public static List<PointF> parsePointList(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();

        reader.beginArray();
        // The loop stops at the first element that is not an array.
        while (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            points.add(parsePoint(reader, scale));
            reader.endArray();
        }
        reader.endArray();
        return points;
    }

    /**
     * Keeps the original exception both as the cause and in the message, after a no-network
     * prefix.
     */
    public static IOException wrapNoNetworkException(Exception e) {
        String message = " no network connected\n" + e.toString();
        return new IOException(message, e);
    }

    /**
     * Adds this content's path to the accumulator when the key path resolves to the content's name
     * at this depth. The partial path is extended with the name and tied to the content.
     */
    public static void resolveKeyPath(AnimKeyPath keyPath, int depth, List<AnimKeyPath> accumulator,
                                      AnimKeyPath currentPartialKeyPath, AnimContent content) {
        if (keyPath.resolvesTo(content.getName(), depth)) {
            accumulator.add(currentPartialKeyPath.addKey(content.getName()).resolve(content));
        }
    }

    /**
     * Reads a field by name with access checks switched off. Returns null for a null object.
     */
    public static Object getFieldValue(Object obj, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        if (obj == null) {
            return null;
        }
        // getDeclaredField searches only the runtime class itself, so a field inherited from a
        // superclass throws NoSuchFieldException.
        Field f = obj.getClass().getDeclaredField(fieldName);
        if (f != null) {
            f.setAccessible(true);
            return f.get(obj);
        }
        return null;
    }

    /**
     * Formats a ratio as a whole percent. DecimalFormat rounds half to even, so 0.456 gives "46"
     * and 0.125 gives "12".
     */
    public static String formatPercent(double ratio) {
        return new DecimalFormat("#").format(ratio * 100.0);
    }

    /**
     * Returns the stub image resource, or a placeholder drawable of a fixed color if loading the
     * resource throws. A null context gives null.
     */
    public static Drawable getStubDrawable(Context context) {
        if (context != null) {
            Drawable drawable = null;
            try {
                drawable = context.getResources().getDrawable(R.drawable.novel_img_stub);
            } catch (Exception e) {
                drawable = new PlaceholderDrawable(16119285);
            }
            return drawable;
        }
        return null;
    }

    public static String getRuntimeString() {
        new NovelRuntime();
        return null;
    }

    public static String applyRuntimeParams(String url) {
        new NovelRuntime();
        return url;
    }

    public static boolean isNoopFlag() {
        new NovelRuntime();
        return false;
    }

    /**
     * A missing or non-positive host version code counts as supported. Otherwise the version must
     * reach the fixed threshold. The context is not read.
     */
    public static boolean isVersionSupported(Context context) {
        JSONObject config = HostInfo.getVersionInfo();
        int versionCode = config.optInt("versionCode", 0);
        if (versionCode <= 0) return true;

        if (versionCode >= 101195264) return true;

        return false;
    }

    /**
     * Maps book ids to names, using the id text where a name is empty. A null or empty set gives
     * null, and the order follows the set's iteration.
     */
    public static List<String> idsToNames(Set<Long> ids) {
        if (null != ids && ids.size() > 0) {
            List<String> names = new ArrayList<>();
            for (Long id : ids) {
                String name = NovelBookShelfManager.getBookName(id);
                if (TextUtils.isEmpty(name)) {
                    names.add(String.valueOf(id));
                } else {
                    names.add(name);
                }
            }
            return names;
        }
        return null;
    }

    /**
     * Formats a read count with ten-thousand, ten-million and hundred-million units, truncating by
     * integer division. Examples: 25000 gives "2" plus the ten-thousand unit, and 12345678 gives
     * "1" plus the ten-million unit.
     */
    public static String formatReadCount(Context context, String readCount) {
        final String textReadCount = "0";
        // Only when both arguments are null does the method return "0" at once. A null context
        // alone still formats counts below 10000.
        if (context == null && readCount == null) {
            return textReadCount;
        }
        long count = NovelUtility.parseLong(readCount);
        count = (count <= 0) ? 0 : count;
        // Zero and negative counts show as "0". Without a context, any count of 10000 or more
        // returns "0", because the unit text cannot be read.
        if (count < 10000) {
            return String.valueOf(count);
        } else if (count < 10000000 && context != null) {
            return String.valueOf(count / 10000) + context.getResources().getString(R.string.novel_num_unit_ten_thousand);
        } else if (count < 100000000 && context != null) {
            return String.valueOf(count / 10000000) + context.getResources().getString(R.string.novel_num_unit_ten_million);
        } else {
            if (context == null) return textReadCount;
            return String.valueOf(count / 100000000) + context.getResources().getString(R.string.novel_num_unit_hundred_million);
        }
    }

    /**
     * Turns an elapsed time in milliseconds into a relative label. It uses minutes, hours, days,
     * 30-day months and 360-day years, each truncated. Example: 5400000 ms gives "1" plus the hour
     * text.
     */
    public static String formatUpdateTime(Context context, long interval) {
        NumberFormat format = new DecimalFormat("#");
        int resId;
        // A non-positive interval means no update time: "" without a context, and the no-update
        // text with one.
        if (interval <= 0L) {
            if (context == null) {
                return "";
            }
            resId = R.string.novel_no_updatetime;
        } else if (interval < 60000L) {
            resId = R.string.novel_update_now;
        } else {
            if (interval >= 60000L && interval < 3600000L) {
                return format.format(interval / 60000L) + context.getString(R.string.novel_update_minute);
            }
            if (interval >= 3600000L && interval < 86400000L) {
                return format.format(interval / 3600000L) + context.getString(R.string.novel_update_hour);
            }
            // 2592000000 ms is 30 days and 31104000000 ms is 360 days, so 45 days gives "1" month
            // and 400 days gives "1" year.
            if (interval >= 86400000L && interval < 2592000000L) {
                return format.format(interval / 86400000L) + context.getString(R.string.novel_update_day);
            }
            if (interval >= 2592000000L && interval < 31104000000L) {
                return format.format(interval / 2592000000L) + context.getString(R.string.novel_update_month);
            }
            if (interval >= 31104000000L && interval < 311040000000L) {
                return format.format(interval / 31104000000L) + context.getString(R.string.novel_update_year);
            }
            // Ten 360-day years or more fall through to the resource chosen here instead of a
            // number.
            resId = R.string.novel_update_n_days;
        }
        return context.getString(resId);
    }

    /**
     * Detaches the view from a ViewGroup parent. A null view, or one with no such parent, is left
     * as it is.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * Labels a comment time given in seconds as text. Under two hours it uses fixed steps (1, 5,
     * 10, 30 and 60 minutes, then 2 hours); after that it says today or yesterday, and otherwise
     * shows a full date and time.
     */
    public static String formatCommentTime(Context context, String timestamp) {
        if (context == null || timestamp == null) return "";
        // The timestamp is in seconds, so it is multiplied by 1000. A value that parses to 0 or
        // less gives an empty string.
        long time = (NovelUtility.parseLong(timestamp)) * 1000;
        if (time <= 0) {
            return "";
        }
        long timeGap = System.currentTimeMillis() - time;
        if (timeGap < 60 * 1000) {
            return context.getResources().getString(R.string.novel_comment_time_one_minute);
        } else if (timeGap < 5 * 60 * 1000) {
            return context.getResources().getString(R.string.novel_comment_time_five_minutes);
        } else if (timeGap < 10 * 60 * 1000) {
            return context.getResources().getString(R.string.novel_comment_time_ten_minutes);
        } else if (timeGap < 30 * 60 * 1000) {
            return context.getResources().getString(R.string.novel_comment_time_thirty_minutes);
        } else if (timeGap < 60 * 60 * 1000) {
            return context.getResources().getString(R.string.novel_comment_time_one_hour);
        } else if (timeGap < 2 * 60 * 60 * 1000) {
            return context.getResources().getString(R.string.novel_comment_time_two_hours);
        } else if (DateUtils.isToday(time)) {
            return context.getResources().getString(R.string.novel_comment_time_today);
        } else if (DateUtils.isToday(time + 24 * 60 * 60 * 1000)) {
            return context.getResources().getString(R.string.novel_comment_time_yesterday);
        } else {
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            Calendar rightTime = Calendar.getInstance();
            rightTime.setTimeInMillis(time);
            return myFmt.format(rightTime.getTime());
        }
    }

    /**
     * Tints a drawable with the cover-layer color, scaled by alpha when alpha is in 0..254.
     * Animation drawables get a color filter on every layer; other drawables get a plain color
     * filter.
     */
    public static void tintDrawable(Context context, Drawable drawable, int alpha) {
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        if (context != null && drawable != null) {
            int tintColor = getCoverLayerColor();
            // The tint's own alpha is scaled: 200 with alpha 128 gives 200 * 128 / 255 = 100. An
            // alpha of 255 or more, or below 0, keeps the color's alpha.
            if (alpha >= 0 && alpha < 255) {
                int a = Color.alpha(tintColor);
                tintColor = Color.argb(a * alpha / 255, Color.red(tintColor),
                        Color.green(tintColor), Color.blue(tintColor));
            }
            // For animation drawables, a clearing callback is registered first and the tint
            // callback after it, both on key path "**" and the color filter property.
            if (drawable instanceof AnimDrawable) {
                AnimDrawable lottieDrawable = (AnimDrawable) drawable;
                ColorFilter colorFilterProperty = AnimProperty.COLOR_FILTER;
                lottieDrawable.addValueCallback(new AnimKeyPath("**"), colorFilterProperty,
                        new ClearValueCallback());
                lottieDrawable.addValueCallback(new AnimKeyPath("**"), colorFilterProperty,
                        new ColorFilterValueCallback(
                                new PorterDuffColorFilter(tintColor, mode)
                        ));
            } else {
                // SRC_ATOP keeps the drawable's own transparency and tints only its visible
                // pixels.
                drawable.setColorFilter(tintColor, mode);
            }
        }
    }

    // The names the rest of the app calls these helpers by.

    public static boolean isFastClick(long interval) {
        // Shares lastClickTime with isWithinInterval, so a click accepted here also throttles
        // isThrottled and the other click checks.
        return isWithinInterval(interval);
    }

    /**
     * Same check and state as isFastClick.
     */
    public static boolean isThrottled(long interval) {
        return isWithinInterval(interval);
    }

    /**
     * Uses the separate 500 ms window in lastWindowTime.
     */
    public static boolean isBusy() {
        return isRapidRepeat();
    }

    /**
     * Forwards to formatUpdateTime with the same arguments.
     */
    public static String formatRelativeTime(Context context, long interval) {
        return formatUpdateTime(context, interval);
    }

    public static OnlineBook parseBook(JSONObject json) {
        return parseOnlineBook(json);
    }

    public static OnlineBook parseShelfBook(JSONObject json, LongSparseArray<Long> deadlines,
                                            LongSparseArray<String> bookTypes) {
        return parseOnlineBook(json, deadlines, bookTypes);
    }

    /**
     * Forwards to executeDelayed, with the same priority clamping and null-task rule.
     */
    public static void runDelayed(Runnable r, String name, int priority, long delayInMilliSeconds) {
        executeDelayed(r, name, priority, delayInMilliSeconds);
    }

    /**
     * Forwards to executeDelayed; despite the name, the task still runs after the given delay.
     */
    public static void execute(Runnable r, String name, int priority, long delayInMilliSeconds) {
        executeDelayed(r, name, priority, delayInMilliSeconds);
    }

    public static String appendName(String name, String prefix) {
        return buildTaskName(name, prefix);
    }

    /**
     * Forwards to openGroupDetail.
     */
    public static void openGroup(Context context, String groupId, String groupName, boolean showEditDialog,
                                 int listCurrentPosition, int listCurrentTop) {
        openGroupDetail(context, groupId, groupName, showEditDialog, listCurrentPosition, listCurrentTop);
    }

    public static void openGroupCreate(Context context, int from) {
        openCreateGroup(context, from);
    }

    /**
     * Opens the create-group screen, the same as openGroupCreate.
     */
    public static void showNewGroupDialog(Context context, int from) {
        openCreateGroup(context, from);
    }

    public static void handleClick(Context context, boolean fromGroupList, boolean showEditNameDialog,
                                   String groupId, String groupName) {
        // Forwards to openGroupEdit, including its rule that the rename dialog needs an activity
        // context.
        openGroupEdit(context, fromGroupList, showEditNameDialog, groupId, groupName);
    }

    public static String getStatSource(boolean isNovel) {
        // Every boolean-argument stat alias below returns getStatFrom's "novel", "novel_hijack" or
        // "novel_encode", whatever its name suggests.
        return getStatFrom(isNovel);
    }

    public static String getStatPage(boolean isNovel) {
        return getStatFrom(isNovel);
    }

    public static String getStatType(boolean isNovel) {
        return getStatFrom(isNovel);
    }

    public static String getAdSource(boolean isNovel) {
        return getStatFrom(isNovel);
    }

    public static String getSourceParam(boolean isNovel) {
        return getStatFrom(isNovel);
    }

    public static String buildStatKey(boolean isNovel) {
        return getStatFrom(isNovel);
    }

    public static String getThrottleKey(boolean isNovel) {
        return getStatFrom(isNovel);
    }

    public static String getDefaultUbcFrom(boolean isNovel) {
        return getStatFrom(isNovel);
    }

    public static String getStatSource(boolean isOldAd, boolean isVideo) {
        // The two-boolean overload returns a page code from getStatPageCode, not a from value.
        return getStatPageCode(isOldAd, isVideo);
    }

    public static String getStatValue(boolean isOldAd, boolean isVideo) {
        return getStatPageCode(isOldAd, isVideo);
    }

    public static String getStatExt(String adStyle) {
        // Returns the style's stat family from mapAdStyleToStat.
        return mapAdStyleToStat(adStyle);
    }

    public static String getAdTypeParam(String adStyle) {
        return mapAdStyleToStat(adStyle);
    }

    public static void onEvent(String eventId, String type, String page, String source) {
        // The four-argument stat aliases go through reportNovelStat, with from "novel" and an
        // empty value.
        reportNovelStat(eventId, type, page, source);
    }

    public static void onStatEvent(String eventId, String type, String page, String source) {
        reportNovelStat(eventId, type, page, source);
    }

    public static void reportSimpleEvent(String eventId, String type, String page, String source) {
        reportNovelStat(eventId, type, page, source);
    }

    public static void onEvent(String eventId, String type, String page, String source, String from,
                               String value, HashMap<String, String> ext) {
        // The seven-argument aliases pass every field straight through to reportAdEvent2.
        reportAdEvent2(eventId, type, page, source, from, value, ext);
    }

    public static void reportEvent(String eventId, String type, String page, String source, String from,
                                   String value, HashMap<String, String> ext) {
        reportAdEvent2(eventId, type, page, source, from, value, ext);
    }

    public static void sendBannerStat(String eventId, String type, String page, String source, String from,
                                      String value, HashMap<String, String> ext) {
        reportAdEvent2(eventId, type, page, source, from, value, ext);
    }

    public static void sendShelfUbc(String eventId, String type, String page, String source, String from,
                                    String value, HashMap<String, String> ext) {
        reportAdEvent2(eventId, type, page, source, from, value, ext);
    }

    public static View createAdView(boolean isOldAd, boolean isVideo, BookPair data) {
        // Both view aliases build through createVelroRaView.
        return createVelroRaView(isOldAd, isVideo, data);
    }

    public static View createImageAdView(boolean isOldAd, boolean isVideo, BookPair data) {
        return createVelroRaView(isOldAd, isVideo, data);
    }

    public static void attachAdContainer(ViewGroup container) {
        // Attaching resumes the container's ad view, and detaching pauses it.
        resumeAdView(container);
    }

    public static void detachAdContainer(ViewGroup container) {
        pauseAdView(container);
    }

    /**
     * Pauses the ad view the container holds, then empties the container.
     */
    public static void clearAdContainer(ViewGroup container) {
        // Pausing has to come first, because pauseAdView finds the ad view only as the container's
        // sole child, which removeAllViews would take away.
        if (container != null) {
            pauseAdView(container);
            container.removeAllViews();
        }
    }

    public static void clearAdViews(ViewGroup container) {
        clearAdContainer(container);
    }

    public static DownloadInfo getDownloadAdConfig(boolean legal) {
        // Forwards to getBannerAppendConfig with the same legal flag.
        return getBannerAppendConfig(legal);
    }

    public static String getReferrer(String slog, String defPageId) {
        // Forwards to extractPageFromSlog.
        return extractPageFromSlog(slog, defPageId);
    }

    public static void detachView(View view) {
        // Forwards to removeFromParent.
        removeFromParent(view);
    }

    public static void onToolbarMenuClick(String page, String source) {
        // The toolbar hooks send the "753" click and show records.
        reportClickEvent(page, source);
    }

    public static void onToolbarShow(String page, String source) {
        reportShowEvent(page, source);
    }

    /**
     * The signed-in account's uid, or defValue while signed out (the account service's state).
     */
    public static String getAccount(String defValue) {
        // An account that is logged in but has an empty uid also gives defValue.
        return isLogin() && !TextUtils.isEmpty(LoginState.uid) ? LoginState.uid : defValue;
    }

    /** Notes that the temporary-free countdown reached one of its steps. */
    public static void onCountDownTick() {
        // Only writes a log line under the "CountDownScheduler" tag.
        NovelLogger.log("CountDownScheduler", "countdown step reached");
    }

    /**
     * Asks LoginState with the application context.
     */
    public static boolean isLogin() {
        return LoginState.isLoggedIn(AppContext.getContext());
    }

    /**
     * Takes this moment as the last accepted click, so clicks right after it are throttled.
     */
    public static void recordClick() {
        // Moves only lastClickTime. lastWindowTime and isRapidRepeat are unaffected.
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * Forgets the last accepted click, so the next click is never throttled.
     */
    public static void reset() {
        // lastWindowTime is cleared too, so the next isRapidRepeat call is accepted as well.
        lastClickTime = 0L;
        lastWindowTime = 0L;
    }

    public static boolean isPlayerActive(NovelBaseVideoPlayer novelVideoPlayer) {
        return false;
    }

    /**
     * Returns the lazily created host service, the same instance getHostService hands out.
     */
    public static NovelHostService getInstance() {
        return getHostService();
    }

    /**
     * Whether an account is signed in; asked before the login screen opens.
     */
    public static boolean checkLogin() {
        return isLogin();
    }

    /**
     * Counts opening the login screen as a click, so a second tap right after it is throttled.
     */
    public static void prepareLogin() {
        recordClick();
    }

    /**
     * Referrer, flag and gid of the last recorded book-opening click. Each is overwritten together
     * by recordClick(String, int, String).
     */
    public static String lastReferrer;
    public static int lastReferrerFlag;
    public static String lastReferrerGid;

    /**
     * Records the referrer, flag and book of the click that opened a book, and takes it as the last
     * accepted click.
     */
    public static void recordClick(String referrer, int flag, String gid) {
        // The three fields are written before the timestamp, and all four are replaced on every
        // call.
        lastReferrer = referrer;
        lastReferrerFlag = flag;
        lastReferrerGid = gid;
        recordClick();
    }

    public static DownloadInfo getCompletedDownload(boolean legal) {
        // Forwards to getBannerAppendConfig.
        return getBannerAppendConfig(legal);
    }

    /**
     * Stores how often the user was reminded to install the download with this id.
     */
    public static void updateRemindCount(String id, int remindCount) {
        // Each download id has its own key, "key_download_remind_count_" plus the id. An empty id,
        // or a store without preferences, writes nothing.
        SharedPreferences sp = PreferenceStore.getStore("NOVEL_SP_AD").sp;
        if (sp != null && !TextUtils.isEmpty(id)) {
            // apply() writes to disk in the background, while the new count is readable right
            // away.
            sp.edit().putInt("key_download_remind_count_" + id, remindCount).apply();
        }
    }

    /**
     * The download request of an ad's app: the button text as title, the advertiser's image as
     * icon, the apk name as package; an empty name falls back to the URL as the app name.
     */
    public static NovelRequestBuilder createDownloadBuilder(String name, String icon, String apkName, String docId,
                                                           String url, String sid, String btnText) {
        // docId goes into extra and sid becomes the ad id.
        AdModelBuilder builder = new AdModelBuilder();
        builder.title = btnText;
        builder.iconUrl = icon;
        builder.packageName = apkName;
        builder.appName = TextUtils.isEmpty(name) ? url : name;
        builder.downloadUrl = url;
        builder.adId = sid;
        builder.extra = docId;
        return new NovelRequestBuilder(builder);
    }

    /**
     * The download request of a recorded download, every field passed through with the source.
     */
    public static NovelRequestBuilder buildAdRequest(String adId, String packageName, String appName, String url,
                                                     String icon, String versionCode, String extraParam, String source) {
        // The title repeats the app name after the URL fallback, so a request without an app name
        // shows its URL as title.
        AdModelBuilder builder = new AdModelBuilder();
        builder.adId = adId;
        builder.packageName = packageName;
        builder.appName = TextUtils.isEmpty(appName) ? url : appName;
        builder.title = builder.appName;
        builder.downloadUrl = url;
        builder.iconUrl = icon;
        builder.extra = extraParam;
        builder.source = source;
        return new NovelRequestBuilder(builder);
    }

    /**
     * The stat value of a book read through a transcoded source: the source, or the from value
     * when the book has none.
     */
    public static String buildHijackValue(String source, String from) {
        // Example: an empty source with from "novel_encode" gives "novel_encode".
        return TextUtils.isEmpty(source) ? from : source;
    }

    /**
     * Last recorded video position, as passed to recordTime.
     */
    public static int lastPlayTime;

    /**
     * Remembers where the ad video player stood when it was last started or resumed.
     */
    public static void recordTime(int position) {
        // Only stores the position; nothing here seeks the player.
        lastPlayTime = position;
    }

    public static Object lastVideoSeries;

    /** Keeps the video a player had before it is restarted, as recordTime keeps the position. */
    public static void checkVideoSeries(Object series) {
        // Stores the video object as it is passed.
        lastVideoSeries = series;
    }

    /**
     * The address the ad video plays from; null when the item has no video.
     */
    public static String buildVideoSource(AdItem item, String sourceId) {
        // sourceId is not read; only the item's video info decides the result.
        return item != null && item.videoInfo != null ? item.videoInfo.videoUrl : null;
    }

    public static String buildParam(AdItem item, String sourceId) {
        // Forwards to buildVideoSource.
        return buildVideoSource(item, sourceId);
    }
}
