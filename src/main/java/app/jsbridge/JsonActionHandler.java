/*
 * Listener whose handle method takes an activity, a JSON action and a lifecycle listener, and has
 * an empty body.
 */
package app.jsbridge;

import android.app.Activity;

import org.json.JSONObject;

import common.Listener;

import app.ui.listeners.ActivityLifecycleListener;

public class JsonActionHandler implements Listener {
    public void handle(Activity context, JSONObject actionJson, ActivityLifecycleListener activityLifecycleListener) {}
}
