package tip;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.ui.util.ToastUtils;

/**
 * Shows a tip view as a toast in the middle of the screen, below its centre by an offset; only one
 * tip shows at a time.
 */
public class TipWindowHelper {

    /** Takes the tip on screen away before a new one shows. */
    public static void prepare() {
        Toast last = ToastUtils.lastToast;
        if (last != null) {
            last.cancel();
            ToastUtils.lastToast = null;
        }
    }

    public static void show(Toast toast, View view, int yOffset) {
        if (toast == null || view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, yOffset);
        toast.show();
        ToastUtils.lastToast = toast;
    }
}
