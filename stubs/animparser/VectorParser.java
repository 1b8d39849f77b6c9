// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animparser;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;
import java.util.List;

/** A two-number vector, scaled. */
public class VectorParser implements ValueParser<PointF> {
    public static final VectorParser INSTANCE = new VectorParser();

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        List<Float> v = Numbers.read(reader);
        return new PointF(Numbers.at(v, 0, 0f) * scale, Numbers.at(v, 1, 0f) * scale);
    }
}
