// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animparser;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads the numbers of a value: a bare number, the numbers left in an open array, or a whole array. */
final class Numbers {
    private Numbers() {
    }

    static List<Float> read(JsonReader reader) throws IOException {
        List<Float> out = new ArrayList<>();
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                if (reader.peek() == JsonToken.NUMBER) {
                    out.add((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                }
            }
            reader.endArray();
        } else {
            while (reader.peek() == JsonToken.NUMBER) {
                out.add((float) reader.nextDouble());
            }
        }
        return out;
    }

    static float at(List<Float> values, int i, float fallback) {
        return i < values.size() ? values.get(i) : fallback;
    }
}
