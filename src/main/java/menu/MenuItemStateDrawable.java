/*
 * Background drawable that stays transparent in every state. Instead, it shows press and disabled
 * feedback by changing targetView's alpha through helper.
 */
package menu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.View;

public class MenuItemStateDrawable extends StateListDrawable {

    public View targetView = null;
    public MenuItemAlphaHelper helper;

    public MenuItemStateDrawable() {
        // The pressed entry is added before the empty one. StateListDrawable uses the first
        // matching entry, and an empty set matches every state.
        int[] STATE_PRESSED = new int []{android.R.attr.state_pressed};
        int[] STATE_EMPTY = new int[]{};
        addState(STATE_PRESSED, new ColorDrawable(Color.TRANSPARENT));
        addState(STATE_EMPTY, new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public boolean onStateChange(int[] state) {
        // Without both a target view and a helper, only the default state handling runs.
        if (targetView == null) {
            return super.onStateChange(state);
        }

        if (helper == null) {
            return super.onStateChange(state);
        }

        // The negative attribute matches when state_enabled is absent, so a disabled item is
        // dimmed like a pressed one. Every other state restores full alpha.
        if (StateSet.stateSetMatches(new int[]{android.R.attr.state_pressed}, state)
                || StateSet.stateSetMatches(new int[]{-android.R.attr.state_enabled}, state)) {
            helper.dimAlpha(targetView);
        } else {
            helper.resetAlpha(targetView);
        }

        return super.onStateChange(state);
    }

}
