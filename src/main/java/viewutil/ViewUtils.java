package viewutil;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers shared by the shelf adapters and the pay preview.
 */
public class ViewUtils {

    /** Detaches a view from its parent, if it has one, so it can be added elsewhere. */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
