package extension;

import java.util.HashMap;
import java.util.Map;

/**
 * Handlers of reader links (buildLink names) that the host callback itself does not know, by name.
 */
public class LinkHandlerRegistry {
    public static LinkHandlerRegistry instance;

    public final Map<String, LinkHandler> handlers = new HashMap<>();

    public static synchronized LinkHandlerRegistry getInstance() {
        if (instance == null) {
            instance = new LinkHandlerRegistry();
        }
        return instance;
    }

    public synchronized void register(String name, LinkHandler handler) {
        handlers.put(name, handler);
    }

    public synchronized void unregister(String name) {
        handlers.remove(name);
    }

    /**
     * The answer of the handler registered under name, or null when there is none.
     */
    public String handle(String name, String event) {
        LinkHandler handler;
        synchronized (this) {
            handler = handlers.get(name);
        }
        return handler == null ? null : handler.handle(name, event);
    }

    public interface LinkHandler {
        String handle(String name, String event);
    }
}
