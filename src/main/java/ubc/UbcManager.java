package ubc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's statistics sender as the shelf sees it: wraps an event's ext JSON into the value sent
 * and hands events to the host's UBC service. The host sets the service; until then it is null
 * and callers send nothing.
 */
public class UbcManager {

    /** The host's statistics service: takes an event id and its value. */
    public interface EventService {
        void onEvent(String id, String value);
    }

    public static volatile EventService ubcService;

    public EventService getUbcService() {
        return ubcService;
    }

    /**
     * {"from": "novel", "ext": ext}; an ext that is not JSON is kept as a string.
     */
    public String buildEventValue(String ext) {
        JSONObject value = new JSONObject();
        try {
            value.put("from", "novel");
            if (ext != null) {
                try {
                    value.put("ext", new JSONObject(ext));
                } catch (JSONException e) {
                    value.put("ext", ext);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value.toString();
    }
}
