package xml;

import java.util.HashMap;
import java.util.Map;

/**
 * The attributes of one XML element, by name.
 */
public class XmlAttributes {
    public final Map<String, String> values = new HashMap<>();

    public String getValue(String name) {
        return values.get(name);
    }
}
