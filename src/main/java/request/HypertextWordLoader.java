package request;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;

/**
 * Asks the server for the hypertext (ad) word list of a book, sending the version of the list
 * stored on the device. The answer is the list's JSON text ({"version", "list": [...]}).
 */
public class HypertextWordLoader extends BaseAdapterHolder<String> {
    public final String bookId;
    public final String version;

    public HypertextWordLoader(String bookId, String version) {
        super("hypertextword", NetMode.NOVEL);
        this.bookId = bookId;
        this.version = version;
        this.jsonParser = new app.novel.task.JsonParser() {
            @Override
            public Object parse(JSONObject json) {
                if (json == null) {
                    return null;
                }
                JSONObject data = json.optJSONObject("data");
                return (data != null ? data : json).toString();
            }
        };
    }

    @Override
    public List<NameValuePair<?>> getRequestParams() {
        List<NameValuePair<?>> params = new ArrayList<>();
        params.add(new NameValuePair<>("gid", bookId));
        params.add(new NameValuePair<>("version", version));
        return params;
    }
}
