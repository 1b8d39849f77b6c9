/*
 * Adapts a Flutter MethodCall and its MethodChannel.Result to the bridge's request type. Arguments
 * and the method name come straight from the call. Success or error reported through
 * ResultDelegate reaches the wrapped channel result via the inner ChannelResult.
 */
package flutter.bridge;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ChannelMethodCall extends ResultDelegate {
    public final MethodCall call;
    public final ChannelResult result;

    public ChannelMethodCall(MethodCall call, MethodChannel.Result result) {
        this.call = call;
        // Wrapping happens once, so every getResult call returns the same sink.
        this.result = new ChannelResult(result);
    }

    @Override
    public <T> T getArgument(String key) {
        // The cast to T is unchecked; a mismatched type fails only where the caller uses the
        // value.
        return call.argument(key);
    }

    @Override
    public boolean hasArgument(String k) {
        return call.hasArgument(k);
    }

    @Override
    public String getMethod() {
        return call.method;
    }

    @Override
    public ResultSink getResult() {
        return result;
    }

    /**
     * Passes each error and success straight to the channel result it wraps.
     */
    public class ChannelResult implements ResultSink{
        public final MethodChannel.Result result;
        public ChannelResult(MethodChannel.Result result) {
            this.result = result;
        }

        @Override
        public void error(String code, String message, Object detail) {
            result.error(code, message, detail);
        }

        @Override
        public void success(Object data) {
            result.success(data);
        }
    }
}
