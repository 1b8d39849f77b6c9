/*
 * Calls methods of ReaderPluginApi by name. A name is matched case-insensitively against the
 * class's public methods, the Method found is cached under the exact name given, and it is invoked
 * on ReaderPluginApi.getInstance(). ReaderManager.invokePluginMethod reaches it through the static
 * instance field, which each construction replaces.
 */
package app.book;

import android.text.TextUtils;

import com.baidu.searchbox.reader.ReaderPluginApi;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import logging.LogLevel;
import logging.ReaderLog;

public final class ReaderMethodDispatcher implements MethodInvoker {
    public static ReaderMethodDispatcher instance;

    public final Map<String, Method> methodCache;

    public ReaderMethodDispatcher() {
        instance = this;
        methodCache = new LinkedHashMap<String, Method>();
    }

    public Object invokeMethod(String method, Object... params) {
        String message = "dispatchMethod():method=" + method;
        if (ReaderLog.enabled) {
            ReaderLog.log(LogLevel.WARN, "ReaderMethodDispatcher", message, null);
        }
        if (TextUtils.isEmpty(method)) {
            return null;
        }
        try {
            Method objMethod = methodCache.get(method);
            if (objMethod == null) {
                // resolve the plugin API method by case-insensitive name and cache it
                Method[] methods = ReaderPluginApi.class.getMethods();
                for (Method objm : methods) {
                    if (objm.getName().equalsIgnoreCase(method)) {
                        methodCache.put(method, objMethod = objm);
                        break;
                    }
                }
            }
            if (objMethod != null) {
                return objMethod.invoke(ReaderPluginApi.getInstance(), params);
            }
        } catch (Exception e) {
            ReaderLog.e("ReaderMethodDispatcher", e.toString());
        }
        return null;
    }
}
