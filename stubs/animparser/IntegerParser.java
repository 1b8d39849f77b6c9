// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animparser;

import android.util.JsonReader;

import java.io.IOException;

/** A single number, scaled and rounded. */
public class IntegerParser implements ValueParser<Integer> {
    public static final IntegerParser INSTANCE = new IntegerParser();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        return Math.round(Numbers.at(Numbers.read(reader), 0, 0f) * scale);
    }
}
