// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animparser;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;
import java.util.List;

/** A point of a motion path, scaled. */
public class PathParser implements ValueParser<PointF> {
    public static final PathParser INSTANCE = new PathParser();

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        List<Float> v = Numbers.read(reader);
        return new PointF(Numbers.at(v, 0, 0f) * scale, Numbers.at(v, 1, 0f) * scale);
    }
}
