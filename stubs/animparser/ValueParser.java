// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animparser;

import android.util.JsonReader;

import java.io.IOException;

/** Reads one value of a keyframe from the JSON reader. */
public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
