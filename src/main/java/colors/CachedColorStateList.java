/*
 * Pairs a cached color state list with the configuration it was stored under, so
 * ColorStateListCache can reject it once the configuration changes.
 */
package colors;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

public class CachedColorStateList {
    public final Configuration configuration;
    public final ColorStateList colorStateList;

    public CachedColorStateList(ColorStateList colorStateList,
                                Configuration configuration) {
        this.colorStateList = colorStateList;
        this.configuration = configuration;
    }
}
