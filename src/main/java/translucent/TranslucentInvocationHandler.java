package translucent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Answers the hidden translucent-conversion listener: its onTranslucentConversionComplete(boolean)
 * goes to the callback.
 */
public class TranslucentInvocationHandler implements InvocationHandler {
    public final TranslucentCallback callback;

    public TranslucentInvocationHandler(TranslucentCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if ("onTranslucentConversionComplete".equals(method.getName())) {
            boolean drawComplete = args != null && args.length > 0 && args[0] instanceof Boolean && (Boolean) args[0];
            if (callback instanceof TranslucentListener) {
                ((TranslucentListener) callback).onTranslucentChanged(drawComplete);
            }
        }
        return null;
    }
}
