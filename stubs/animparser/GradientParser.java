// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animparser;

import android.graphics.Color;
import android.util.JsonReader;

import java.io.IOException;
import java.util.List;

/** A gradient: for each of the points a position and r, g, b (each 0..1). Value is {positions..., colors...}. */
public class GradientParser implements ValueParser<float[]> {
    public final int points;

    public GradientParser(int points) {
        this.points = points;
    }

    @Override
    public float[] parse(JsonReader reader, float scale) throws IOException {
        List<Float> v = Numbers.read(reader);
        float[] out = new float[points * 2];
        for (int i = 0; i < points; i++) {
            int base = i * 4;
            out[i] = Numbers.at(v, base, 0f);
            out[points + i] = Color.rgb((int) (Numbers.at(v, base + 1, 0f) * 255f),
                    (int) (Numbers.at(v, base + 2, 0f) * 255f), (int) (Numbers.at(v, base + 3, 0f) * 255f));
        }
        return out;
    }
}
