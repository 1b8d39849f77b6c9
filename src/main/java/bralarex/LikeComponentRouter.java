/*
 * Accepts only the likeComponent action, in any letter case, with a params entry, and answers with
 * a success result without launching anything. Other actions get error code 302, and a missing
 * action or params entry gets 201.
 */
package bralarex;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import easybrowse.EasyBrowseRuntime;

import scheme.AbsDispatcher;
import scheme.BaseDispatcher;
import scheme.CallbackHandler;
import scheme.NullableUriHolder;
import scheme.UriRouter;

import schemeresult.PageJsonFactory;

public class LikeComponentRouter extends BaseDispatcher {

    public static final boolean DEBUG = EasyBrowseRuntime.DEBUG;
    public static final String TAG = LikeComponentRouter.class.getSimpleName();

    public LikeComponentRouter() {
    }

    @Override
    public String getDispatcherName() {
        return "easyBrowse";
    }

    @Override
    public Class<? extends AbsDispatcher> getSubDispatcher(String path) {
        // No sub-dispatchers: every path resolves to null.
        return null;
    }

    /**
     * 功能描述：根据提供的 URI 和其他参数处理路由请求，并返回相应的结果。
     * <p>
     * 参数说明：
     * @param context 上下文，用于获取应用环境信息。
     * @param uri 包含路由信息的 NullableUriHolder 对象，存储路由参数。
     * @param router 回调处理器，用于生成路由请求的结果。
     * @return 返回一个布尔值，指示路由请求是否成功。
     * <p>
     * 返回值说明：返回 true 表示路由请求成功，false 表示失败。
     * <p>
     * 注意事项：action 为空时失败，在调试模式下会输出警告日志。
     */
    @Override
    public boolean invoke(Context context, NullableUriHolder uri, CallbackHandler router) {
        String action = uri.getAction(false);
        if (TextUtils.isEmpty(action)) {
            if (!uri.checkOnly) {
                UriRouter.reportFailure(uri.uriString, "no action");
            }
            if (DEBUG) Log.w(TAG, "Uri action is null");
            uri.result = PageJsonFactory.errorResult(null, 201);
            return false;
        }
        // Check-only returns true for any non-empty action, before the action name or the params
        // entry is examined.
        if (uri.checkOnly) {
            return true;
        }

        boolean isLikeComponent;
        if ("likeComponent".equalsIgnoreCase(action)) {
            // Only the presence of params is required; its content is not read here. This failure
            // does not call UriRouter.reportFailure, unlike the missing-action case.
            String params = uri.params.get("params");
            if (params == null) {
                uri.result = PageJsonFactory.errorResult(null, 201);
                return false;
            }
            isLikeComponent = true;
        } else {
            uri.result = PageJsonFactory.errorResult(null, 302);
            return false;
        }

        if (isLikeComponent) {
            uri.result = PageJsonFactory.successResult(router, uri, 0);
        }
        return true;
    }
}
