/*
 * Builds a launcher shortcut from the given name, bitmap icon and launch intent when run. The API
 * level picks the path, and the name serves as both the shortcut id and its two labels.
 */
package app.novel.offline;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import novel.ui.NovelLogger;
import shortcut.ShortcutManagerChecker;
import shortcut.ShortcutRequester;

/**
 * Pins a launcher shortcut, through ShortcutManager on Android O and later and through the
 * legacy install-shortcut broadcast before that.
 */
public final class CreateShortcutTask implements Runnable {
    public final Context context;
    public final String shortcutName;
    public final Bitmap icon;
    public final Intent intent;

    public CreateShortcutTask(Context context, String shortcutName, Bitmap icon, Intent intent) {
        this.context = context;
        this.shortcutName = shortcutName;
        this.icon = icon;
        this.intent = intent;
    }

    @Override
    public void run() {
        Context context = this.context;
        String shortcutName = this.shortcutName;
        Bitmap icon = this.icon;
        Intent intent = this.intent;
        // API level 26 is Android O, the first level whose ShortcutManager supports pinned
        // shortcuts.
        boolean isHigherAndroidOreo = Build.VERSION.SDK_INT >= 26;
        if (isHigherAndroidOreo) {
            ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(ShortcutManager.class);
            // When the checker rejects the manager, no shortcut is created and no fallback
            // broadcast is sent.
            if (ShortcutManagerChecker.isAvailable(shortcutManager)) {
                // The name is reused as the id, so a later request with the same name refers to
                // the same shortcut.
                ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(context, shortcutName).setShortLabel(shortcutName).setLongLabel(shortcutName).setIcon(Icon.createWithBitmap(icon)).setIntent(intent).build();
                try {
                    // An IllegalStateException from the request is only logged, so the runnable
                    // still ends normally.
                    ShortcutRequester.request(shortcutManager, pinShortcutInfo, null);
                } catch (IllegalStateException e) {
                    NovelLogger.logError(e.toString());
                }
            }
        } else {
            Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", intent);
            shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", shortcutName);
            shortcutIntent.putExtra("android.intent.extra.shortcut.ICON", icon);
            // Setting the duplicate extra to false asks the launcher not to add a second icon with
            // the same name.
            shortcutIntent.putExtra("duplicate", false);
            context.sendBroadcast(shortcutIntent);
        }
    }
}
