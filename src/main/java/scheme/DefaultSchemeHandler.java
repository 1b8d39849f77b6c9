package scheme;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.novel.offline.NovelUtility;
import bralarex.EasyBrowseRouter;
import novel.ui.NovelServiceProvider;

import org.json.JSONObject;

import java.util.HashMap;

import app.ui.util.ToastUtils;
import reader.OnToastActionListener;
import track.SchemeHandler;

/**
 * Routes the app's own links, baiduboxapp://novel/ACTION?params, and host commands (a JSON object
 * holding an intent URI) to the screens that serve them.
 */
public class DefaultSchemeHandler implements SchemeHandler {
    public static final String TAG = "DefaultSchemeHandler";
    public static final String SCHEME = "baiduboxapp";
    public static final String HOST_NOVEL = "novel";
    public static final String HOST_EASYBROWSE = "easybrowse";
    public static final String HOME_ACTIVITY = "com.baidu.searchbox.discovery.novel.NovelHomeActivity";

    public static DefaultSchemeHandler instance;

    /** Makes the handler of the pages' own calls, the novel actions routed to no screen here. */
    public provider.Listener novelServices = new NovelServiceProvider();

    public static DefaultSchemeHandler getInstance() {
        if (instance == null) {
            synchronized (DefaultSchemeHandler.class) {
                if (instance == null) {
                    instance = new DefaultSchemeHandler();
                }
            }
        }
        return instance;
    }

    public boolean invoke(Context context, String scheme) {
        return invoke(context, scheme, false);
    }

    /**
     * Returns whether a route took the link. newTask starts the screen in a new task even from an
     * activity.
     */
    public boolean invoke(Context context, String scheme, boolean newTask) {
        return invoke(context, scheme, newTask, null);
    }

    /** As above; the page that sent the link, when one did, takes the novel actions' results. */
    public boolean invoke(Context context, String scheme, boolean newTask, CallbackHandler handler) {
        if (context == null || TextUtils.isEmpty(scheme)) {
            return false;
        }
        Uri uri = Uri.parse(scheme);
        if (SCHEME.equals(uri.getScheme()) && HOST_EASYBROWSE.equals(uri.getHost())) {
            // baiduboxapp://easybrowse/open?url=...: the page in the light browser.
            return new EasyBrowseRouter().invoke(context, new NullableUriHolder(uri, "inside"), handler);
        }
        if (!SCHEME.equals(uri.getScheme()) || !HOST_NOVEL.equals(uri.getHost())) {
            Log.w(TAG, "no route for " + scheme);
            return false;
        }
        String action = uri.getLastPathSegment();
        HashMap<String, String> params = new HashMap<String, String>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        if ("open".equals(action)) {
            return openHome(context, params, newTask);
        } else if ("openReader".equals(action)) {
            // baiduboxapp://novel/openReader?param={"gid", "name", "cid", ...}: the book in the reader.
            NovelUtility.openBookFromParam(context, params, false);
            return true;
        } else if ("showNovelToast".equals(action)) {
            return showNovelToast(context, params.get("param"));
        } else if (novelServices.createService().invoke(context, new NullableUriHolder(uri, "inside"), handler)) {
            return true;
        }
        Log.w(TAG, "no route for action " + action);
        return false;
    }

    /**
     * Runs a command: {"intent": "intent:#Intent;...;end", "class": ...}. A component of another
     * package is taken as this app's class of the same name.
     */
    public boolean invoke(Context context, JSONObject command) {
        if (context == null || command == null) {
            return false;
        }
        String intentUri = command.optString("intent");
        Intent intent;
        try {
            if (!TextUtils.isEmpty(intentUri)) {
                intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
            } else if (!TextUtils.isEmpty(command.optString("class"))) {
                intent = new Intent();
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.w(TAG, "bad command " + command, e);
            return false;
        }
        ComponentName component = intent.getComponent();
        String className = component != null ? component.getClassName() : command.optString("class");
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        intent.setClassName(context.getPackageName(), className);
        return start(context, intent, false);
    }

    /** baiduboxapp://novel/open?param={...}: the home screen, each parameter as a string extra. */
    public boolean openHome(Context context, HashMap<String, String> params, boolean newTask) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), HOME_ACTIVITY);
        for (String key : params.keySet()) {
            intent.putExtra(key, params.get(key));
        }
        return start(context, intent, newTask);
    }

    /** param={"title", "button", "scheme"}: a toast whose button opens the scheme. */
    public boolean showNovelToast(final Context context, String param) {
        if (TextUtils.isEmpty(param)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(param);
            ToastUtils toast = ToastUtils.makeText(context, json.optString("title"));
            final String next = json.optString("scheme");
            if (!TextUtils.isEmpty(next)) {
                toast.buttonText = json.optString("button");
                toast.actionListener = new OnToastActionListener() {
                    @Override
                    public void onAction() {
                        invoke(context, next, true);
                    }
                };
                toast.showClickable();
            } else {
                toast.show();
            }
            return true;
        } catch (Exception e) {
            Log.w(TAG, "bad toast param " + param, e);
            return false;
        }
    }

    public boolean start(Context context, Intent intent, boolean newTask) {
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.w(TAG, "cannot start " + intent, e);
            return false;
        }
    }
}
