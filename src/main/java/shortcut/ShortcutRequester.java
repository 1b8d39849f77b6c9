package shortcut;

import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

/**
 * Asks the launcher to pin a shortcut.
 */
public final class ShortcutRequester {

    private ShortcutRequester() {
    }

    public static boolean request(ShortcutManager shortcutManager, ShortcutInfo shortcutInfo, IntentSender callback) {
        return shortcutManager.requestPinShortcut(shortcutInfo, callback);
    }
}
