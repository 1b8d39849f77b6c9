// Stand-in for the e-book engine's key bindings (the reader AAR's ZLKeyBindings): which action a
// key runs, on a short or a long press, as last recorded.
package base;

import java.util.HashMap;
import java.util.Map;

public class KeyBindings {
    public final String name;
    public final Map<String, String> bindings = new HashMap<>();

    public KeyBindings(String name) {
        this.name = name;
    }

    /** Binds the key's short or long press to the action. */
    public void record(int keyCode, boolean longPress, String action) {
        bindings.put(keyCode + (longPress ? ":long" : ":short"), action);
    }

    /** The action the key's short or long press runs, or null. */
    public String getBinding(int keyCode, boolean longPress) {
        return bindings.get(keyCode + (longPress ? ":long" : ":short"));
    }
}
