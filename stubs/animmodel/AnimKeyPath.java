// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animmodel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import animcontent.AnimContent;

/** A path of content names into an animation; "*" matches one name, "**" any number of names. */
public class AnimKeyPath {
    public final List<String> keys;
    public AnimContent resolvedContent;

    public AnimKeyPath(String... keys) {
        this.keys = new ArrayList<>(Arrays.asList(keys));
    }

    public AnimKeyPath addKey(String key) {
        AnimKeyPath copy = new AnimKeyPath();
        copy.keys.addAll(keys);
        copy.keys.add(key);
        return copy;
    }

    public AnimKeyPath resolve(AnimContent content) {
        AnimKeyPath copy = new AnimKeyPath();
        copy.keys.addAll(keys);
        copy.resolvedContent = content;
        return copy;
    }

    public boolean resolvesTo(String name, int depth) {
        if (keys.isEmpty()) {
            return false;
        }
        if (depth >= keys.size()) {
            return "**".equals(keys.get(keys.size() - 1));
        }
        String key = keys.get(depth);
        return "**".equals(key) || "*".equals(key) || key.equals(name);
    }
}
