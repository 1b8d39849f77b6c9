package format;

import java.util.Locale;

/**
 * A download speed in bytes per second as text with two decimals and its unit, e.g. "1.50KB".
 * A negative speed counts as 0.
 */
public class SpeedFormatter {
    public final String text;

    public SpeedFormatter(long bytesPerSecond) {
        double value = Math.max(0, bytesPerSecond);
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        text = String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
