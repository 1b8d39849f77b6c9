/*
 * Handles easybrowse scheme URIs. After checking that an action and parameters exist, it lets
 * SchemeIntentHelper intercept the URI first; otherwise it picks a target activity for the open,
 * linkage and hybrid actions, then builds a URL and fills and launches an intent through
 * SchemeIntentHelper. In check-only mode it stops once a target is chosen and reports nothing to
 * UriRouter. Failures set an error result on the URI holder and return false; a launch sets a
 * success result.
 */
package bralarex;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.browser.LightBrowserActivity;

import browserhelper.SchemeIntentHelper;

import easybrowse.EasyBrowseRuntime;

import java.util.HashMap;

import scheme.AbsDispatcher;
import scheme.BaseDispatcher;
import scheme.CallbackHandler;
import scheme.NullableUriHolder;
import scheme.UriRouter;

import schemeresult.PageJsonFactory;

public class EasyBrowseRouter extends BaseDispatcher {

    public EasyBrowseRouter() {
    }

    public static final boolean DEBUG = EasyBrowseRuntime.DEBUG;
    public static final String TAG = EasyBrowseRouter.class.getSimpleName();
    /**
     * Sub-dispatcher classes by path, read by getSubDispatcher; activityPaths maps a lower-cased
     * type value to an activity class name for open and linkage.
     */
    public static HashMap<String, Class<? extends BaseDispatcher>> activityClasses = new HashMap<String, Class<? extends BaseDispatcher>>();

    public static HashMap<String, String> activityPaths = new HashMap<String, String>();

    static {
        // In debug builds every mapped class name is resolved at class load, so a name that no
        // longer resolves fails fast with IllegalArgumentException rather than at launch time.
        if (DEBUG) {
            for (String path : activityPaths.values()) {
                Class<?> forName = null;
                try {
                    forName = Class.forName(path);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                if (forName == null) {
                    throw new IllegalArgumentException("someone changed this Activity path,need check ---" + path);
                }
            }
        }
    }

    /**
     * 功能描述：处理easybrowse路由请求，根据提供的URI和参数启动相应的活动或返回默认结果。
     * <p>
     * 参数说明：
     * @param context 当前上下文，用于启动活动。
     * @param uri 包含路由信息的URIholder，用于确定要启动的活动。
     * @param router 回调处理器，用于生成页面结果。
     * <p>
     * 返回值说明：返回true表示成功处理路由请求，返回false表示处理失败。
     * <p>
     * 注意事项：URI中需包含有效的action和参数。
     */
    @Override
    public boolean invoke(Context context, NullableUriHolder uri, CallbackHandler router) {
        System.currentTimeMillis();
        String action = uri.getAction(false);
        HashMap<String, String> params = uri.params;
        // A URI with no action, a null params map or an empty one is rejected with error code 202
        // before any routing.
        if (TextUtils.isEmpty(action) || params == null || params.size() <= 0) {
            if (!uri.checkOnly) UriRouter.reportFailure(uri.uriString, "no action/params");
            if (DEBUG) Log.w(TAG, "Uri action/params is null");
            uri.result = PageJsonFactory.errorResult(null, 202);
            return false;
        }

        // When the interceptor handles the URI, success is reported and true is returned without
        // building an intent or setting uri.result here.
        if (SchemeIntentHelper
                .getInstance()
                .intercept(context, uri)) {
            if (!uri.checkOnly) {
                UriRouter.reportSuccess(uri.source, uri.uriString);
            }
            return true;
        }

        Intent intent = new Intent();
        switch (action) {

            case "open":
            case "linkage":
                if (TextUtils.equals(action, "open")) {
                    // Only open notifies EasyBrowseRuntime; linkage shares the target lookup
                    // below. The runtime is notified even in check-only mode, because that check
                    // comes later.
                    EasyBrowseRuntime.getInstance().onSchemeInvoke(context, uri, router, action, params);
                }
                // type is removed from params so that the fill steps below do not forward it.
                // Example: type=VIDEO with an isSearchVideo key becomes searchvideo; type=Video
                // without that key becomes video after lower-casing.
                String type = params.remove("type");
                if ("video".equalsIgnoreCase(type) && params.containsKey("isSearchVideo")) {
                    type = "searchvideo";
                }
                if (!TextUtils.isEmpty(type)) {
                    type = type.toLowerCase();
                }
                String className = activityPaths.get(type);
                if (!TextUtils.isEmpty(className)) {
                    intent.setComponent(new ComponentName(context.getApplicationContext(), className));
                } else {
                    // With no mapped class, newbrowser is also removed from params, and
                    // LightBrowserActivity is the target whatever its value.
                    String newBrowser = params.remove("newbrowser");
                    if (TextUtils.equals(newBrowser, "1")) {
                        intent.setComponent(new ComponentName(context.getApplicationContext(), LightBrowserActivity.class));
                    } else {
                        intent.setComponent(new ComponentName(context.getApplicationContext(), LightBrowserActivity.class));
                    }
                }
                break;
            case "hybrid":
                EasyBrowseRuntime.getInstance().onSchemeInvoke(context, uri, router, action, params);
                if (params.containsKey("pageStyle") && android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
                    intent.setComponent(new ComponentName(context.getApplicationContext(), LightBrowserActivity.class));
                } else {
                    intent.setComponent(new ComponentName(context.getApplicationContext(), LightBrowserActivity.class));
                }
                break;
            default:
                if (!uri.checkOnly) {
                    UriRouter.reportFailure(uri.uriString, "unknown action");
                }
                if (DEBUG) Log.w(TAG, "Uri action is unknown");
                uri.result = PageJsonFactory.errorResult(null, 302);
                return false;
        }

        // Check-only stops here with true, after the action has been validated and a target
        // chosen, but before any URL, intent or result is produced.
        if (uri.checkOnly) {
            return true;
        }

        // The URL and intent are built from params after type and newbrowser have been taken out;
        // the intent is filled, styled and flagged before launch uses it.
        String url = SchemeIntentHelper.getInstance()
                .buildUrl(uri, params);

        SchemeIntentHelper.getInstance()
                .fillIntent(params, intent);
        SchemeIntentHelper.getInstance()
                .fillIntentStyle(params, intent);
        SchemeIntentHelper.getInstance()
                .fillIntentFlags(params, intent);
        SchemeIntentHelper.getInstance()
                .launch(context, url, intent);

        uri.result = PageJsonFactory.successResult(router, uri, 0);
        return true;
    }

    @Override
    public Class<? extends AbsDispatcher> getSubDispatcher(String path) {
        return activityClasses.get(path);
    }

    @Override
    public String getDispatcherName() {
        return "easybrowse";
    }
}
