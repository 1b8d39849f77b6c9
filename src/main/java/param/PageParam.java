package param;

import java.util.HashMap;

import scheme.NullableUriHolder;

/**
 * The parameters of a scheme call from a page: the routed call and its query parameters.
 */
public class PageParam {
    public NullableUriHolder holder;

    public PageParam(NullableUriHolder holder) {
        this.holder = holder;
    }

    public HashMap<String, String> getParams() {
        return holder == null ? null : holder.params;
    }
}
