// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package anim;

import java.util.ArrayList;
import java.util.List;

import scene.AnimationComposition;

/** The composition being parsed; collects the parser's warnings. */
public class CacheValue extends AnimationComposition {
    public final List<String> warnings = new ArrayList<>();

    public void addWarning(String warning) {
        warnings.add(warning);
    }
}
