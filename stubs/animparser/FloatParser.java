// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animparser;

import android.util.JsonReader;

import java.io.IOException;

/** A single number, scaled. */
public class FloatParser implements ValueParser<Float> {
    public static final FloatParser INSTANCE = new FloatParser();

    @Override
    public Float parse(JsonReader reader, float scale) throws IOException {
        return Numbers.at(Numbers.read(reader), 0, 0f) * scale;
    }
}
