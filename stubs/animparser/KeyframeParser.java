// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animparser;

import android.graphics.PointF;
import android.util.JsonReader;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import java.io.IOException;
import java.util.List;

import anim.CacheValue;
import animframe.KeyframeData;

/**
 * Reads one keyframe. A static one is just a value; an animated one is an object with the start
 * frame "t", start value "s", end value "e", hold flag "h" and easing handles "o"/"i".
 */
public final class KeyframeParser {
    private KeyframeParser() {
    }

    public static <T> KeyframeData<T> parse(JsonReader reader, CacheValue composition, float scale,
                                            ValueParser<T> valueParser, boolean animated) throws IOException {
        if (!animated) {
            return new KeyframeData<>(valueParser.parse(reader, scale));
        }
        float startFrame = 0f;
        T startValue = null;
        T endValue = null;
        boolean hold = false;
        PointF out = null;
        PointF in = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t":
                    startFrame = (float) reader.nextDouble();
                    break;
                case "s":
                    startValue = valueParser.parse(reader, scale);
                    break;
                case "e":
                    endValue = valueParser.parse(reader, scale);
                    break;
                case "h":
                    hold = reader.nextInt() == 1;
                    break;
                case "o":
                    out = handle(reader);
                    break;
                case "i":
                    in = handle(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        Interpolator interpolator;
        if (hold) {
            endValue = startValue;
            interpolator = new LinearInterpolator();
        } else if (out != null && in != null) {
            interpolator = new PathInterpolator(clamp(out.x), out.y, clamp(in.x), in.y);
        } else {
            interpolator = new LinearInterpolator();
        }
        if (endValue == null) {
            endValue = startValue;
        }
        return new KeyframeData<>(composition, startValue, endValue, interpolator, startFrame, null);
    }

    private static PointF handle(JsonReader reader) throws IOException {
        float x = 0f;
        float y = 0f;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            List<Float> v = Numbers.read(reader);
            if ("x".equals(name)) {
                x = Numbers.at(v, 0, 0f);
            } else if ("y".equals(name)) {
                y = Numbers.at(v, 0, 0f);
            }
        }
        reader.endObject();
        return new PointF(x, y);
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }
}
