/*
 * Represents one bridge call whose method and arguments come from a map; instead of replying at
 * once it records the outcome in a CollectedResult. Afterwards addSuccessTo or addErrorTo turn
 * that record into a map and append it to a caller's list. sendError forwards the recorded error
 * to a MethodChannel.Result. Silence equals the invalid flag, and a silent call adds nothing to
 * the list.
 */
package flutter.bridge;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapMethodCall extends ResultDelegate {
    public final Map<String, Object> args;
    public final boolean invalid;

    public MapMethodCall(Map<String, Object> args, boolean invalid) {
        this.args = args;
        this.invalid = invalid;
    }

    /**
     * error and success write separate fields here, so each map reads whatever was last written to
     * its fields.
     */
    public final CollectedResult result = new CollectedResult();

    public Map<String, Object> toErrorMap() {
        // Shape is {error: {code, message, data}}; e.g. error("x", "bad", null) gives code "x",
        // message "bad", data null.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> error = new HashMap<>();
        error.put("code", result.code);
        error.put("message", result.message);
        error.put("data", result.details);
        map.put("error", error);
        return map;
    }

    public Map<String, Object> toSuccessMap() {
        Map<String, Object> map = new HashMap<>();
        // A call that never reported success yields a result of null.
        map.put("result", result.data);
        return map;
    }

    public void addErrorTo(List<Map<String, Object>> list){
        if (!isSilent())
            list.add(toErrorMap());
    }

    public void addSuccessTo(List<Map<String, Object>> list){
        if (!isSilent())
            list.add(toSuccessMap());
    }

    @Override
    public <T> T getArgument(String key) {
        // Unchecked cast; a wrong type fails where the caller uses the value.
        return (T) args.get(key);
    }

    @Override
    public boolean hasArgument(String k) {
        return args.containsKey(k);
    }

    @Override
    public boolean isSilent() {
        return invalid;
    }

    @Override
    public String getMethod() {
        // A missing "method" key gives null; a non-string value throws ClassCastException.
        return (String) args.get("method");
    }

    @Override
    public ResultSink getResult() {
        return result;
    }

    public class CollectedResult implements ResultSink{
        public String code;
        public String message;
        public Object details;
        public Object data;

        @Override
        public void error(String code, String message, Object detail) {
            this.code = code;
            this.message = message;
            this.details = detail;
        }

        @Override
        public void success(Object data) {
            this.data = data;
        }
    }

    public void sendError(MethodChannel.Result result) {
        // Replays the recorded error, sending nulls if error was never called.
        result.error(this.result.code, this.result.message, this.result.details);
    }
}
