/*
 * Abstract base that is a menu click, menu state and key listener, leaving all their methods to
 * subclasses.
 */
package menu;

import android.view.View;

import menuapi.MenuClickCallback;
import menuapi.MenuStateCallback;

public abstract class BaseMenuItemView implements MenuClickCallback, MenuStateCallback, View.OnKeyListener {
}
