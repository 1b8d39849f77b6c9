// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animparser;

import android.graphics.Color;
import android.util.JsonReader;

import java.io.IOException;
import java.util.List;

/** A colour given as r, g, b[, a], each 0..1 (or 0..255). */
public class ColorParser implements ValueParser<Integer> {
    public static final ColorParser INSTANCE = new ColorParser();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        List<Float> v = Numbers.read(reader);
        float r = Numbers.at(v, 0, 0f), g = Numbers.at(v, 1, 0f), b = Numbers.at(v, 2, 0f), a = Numbers.at(v, 3, 1f);
        if (r <= 1f && g <= 1f && b <= 1f && a <= 1f) {
            r *= 255f;
            g *= 255f;
            b *= 255f;
            a *= 255f;
        }
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
