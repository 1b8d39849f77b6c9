/*
 * Menu item that both constructors set to itemType 4. It carries a text label, which getLabel
 * returns and which starts as an empty string.
 */
package app.reader.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class TextMenuItem extends MenuItem {
    public String label = "";

    public TextMenuItem(Context context, int id, CharSequence title) {
        super(context, id, title);
        this.itemType = 4;
    }

    public TextMenuItem(Context context, int id, CharSequence title, Drawable icon, Drawable activeIcon) {
        super(context, id, title, icon, activeIcon);
        this.itemType = 4;
    }

    public void setLabel(CharSequence label) {
    }

    public String getLabel() {
        return this.label;
    }
}
