// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animparser;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A shape's vertices ("v", a list of points), scaled; a shape wrapped in an array is unwrapped. */
public class ShapeParser implements ValueParser<List<PointF>> {
    public static final ShapeParser INSTANCE = new ShapeParser();

    @Override
    public List<PointF> parse(JsonReader reader, float scale) throws IOException {
        boolean wrapped = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (wrapped) {
            reader.beginArray();
        }
        List<PointF> vertices = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            if ("v".equals(reader.nextName())) {
                reader.beginArray();
                while (reader.hasNext()) {
                    List<Float> p = Numbers.read(reader);
                    vertices.add(new PointF(Numbers.at(p, 0, 0f) * scale, Numbers.at(p, 1, 0f) * scale));
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (wrapped) {
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
        }
        return vertices;
    }
}
