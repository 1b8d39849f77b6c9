// Stand-in for the host platform's base broadcast receiver (platform.ext.core.broadcast.base, part of
// the host app, not served anywhere): a plain BroadcastReceiver the app's receivers extend.
package platform.ext.core.broadcast.base;

import android.content.BroadcastReceiver;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
}
