package scheme;

import android.content.Context;

/**
 * A handler of one scheme path: it names itself, may hand a sub-path to another dispatcher class,
 * and invokes the request, putting its result on the uri holder.
 */
public abstract class AbsDispatcher {
    public abstract String getDispatcherName();

    public abstract Class<? extends AbsDispatcher> getSubDispatcher(String path);

    public abstract boolean invoke(Context context, NullableUriHolder uri, CallbackHandler handler);
}
