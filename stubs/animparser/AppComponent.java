// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animparser;

import android.util.JsonReader;

import java.io.IOException;
import java.util.List;

import animframe.ScalePair;

/** A scale given in percent ([100, 100] is the natural size). */
public class AppComponent implements ValueParser<ScalePair> {
    public static final AppComponent INSTANCE = new AppComponent();

    @Override
    public ScalePair parse(JsonReader reader, float scale) throws IOException {
        List<Float> v = Numbers.read(reader);
        return new ScalePair(Numbers.at(v, 0, 100f) / 100f * scale, Numbers.at(v, 1, 100f) / 100f * scale);
    }
}
