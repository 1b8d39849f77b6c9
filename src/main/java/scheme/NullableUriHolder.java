package scheme;

import android.net.Uri;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * One scheme call being routed: the link, where it came from, its query parameters and, once a
 * dispatcher has handled it, the result JSON. The path segments are the actions, read one by one.
 */
public class NullableUriHolder {
    public final Uri uri;
    public final String uriString;
    public final String source;
    /** "inside" for links from the app's own pages, otherwise where the link came from. */
    public String type;
    public final HashMap<String, String> params = new HashMap<String, String>();
    /** Only check that the call can be routed; start nothing. */
    public boolean checkOnly;
    public JSONObject result;
    public int pathIndex;

    public NullableUriHolder(Uri uri, String source) {
        this.uri = uri;
        this.uriString = uri == null ? null : uri.toString();
        this.source = source;
        this.type = source;
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
    }

    /** The current path segment; with next, the following call reads the segment after it. */
    public String getAction(boolean next) {
        if (uri == null) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        if (pathIndex >= segments.size()) {
            return null;
        }
        String action = segments.get(pathIndex);
        if (next) {
            pathIndex++;
        }
        return action;
    }
}
