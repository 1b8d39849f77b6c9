package shortcut;

import android.content.pm.ShortcutManager;

/**
 * Tells whether the launcher can pin a shortcut through the given ShortcutManager.
 */
public final class ShortcutManagerChecker {

    private ShortcutManagerChecker() {
    }

    public static boolean isAvailable(ShortcutManager shortcutManager) {
        return shortcutManager != null && shortcutManager.isRequestPinShortcutSupported();
    }
}
