/*
 * On the activity's destroy event, uses reflection on the input method manager to clear its next
 * served view when the currently served view is no longer attached. The three reflected fields and
 * the lookup state are static. The lookup therefore runs at most once per process and is shared by
 * every instance.
 */
package lifecycle;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

import arch.LifecycleEvent;
import arch.LifecycleEventObserver;
import arch.LifecycleOwner;

/*
 * Fixes an InputMethodManager memory leak: when the activity is destroyed and the served view
 * is no longer attached, the manager's next served view is cleared so it no longer holds it.
 */
public final class InputMethodLeakFixer implements LifecycleEventObserver {
    public static Field mServedViewField;
    public static Field mNextServedViewField;
    public static Field mHField;
    // 0: not initialized, 1: fields available, 2: fields missing
    public static int fixState = 0;
    public Activity activity;

    public InputMethodLeakFixer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LifecycleOwner bcpActivity, LifecycleEvent event) {
        if (event != LifecycleEvent.ON_DESTROY) {
            return;
        }
        if (fixState == 0) {
            try {
                // The state is set to 2 before any lookup. If a field is missing it stays 2, and
                // later destroy events skip both the lookup and the clearing.
                fixState = 2;
                mServedViewField = InputMethodManager.class.getDeclaredField("mServedView");
                mServedViewField.setAccessible(true);
                mNextServedViewField =
                        InputMethodManager.class.getDeclaredField("mNextServedView");
                mNextServedViewField.setAccessible(true);
                mHField = InputMethodManager.class.getDeclaredField("mH");
                mHField.setAccessible(true);
                fixState = 1;
            } catch (NoSuchFieldException e) {
            }
        }
        if (fixState == 1) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            Object mH = null;
            try {
                mH = mHField.get(imm);
            } catch (IllegalAccessException e) {
                return;
            }

            if (mH == null) {
                return;
            }
            // The read of the served view and the write of the next served view both happen inside
            // one block synchronized on the mH object taken from the manager.
            synchronized (mH) {
                try {
                    View servedView = (View) mServedViewField.get(imm);
                    // A null served view, or one still attached to a window, is left alone; only a
                    // detached view leads to clearing. A failed field access or a non-View value
                    // also returns without any change.
                    if (servedView == null || servedView.isAttachedToWindow()) {
                        return;
                    }
                    mNextServedViewField.set(imm, null);
                } catch (IllegalAccessException e) {
                    return;
                } catch (ClassCastException e) {
                    return;
                }
            }

            imm.isActive();
        }
    }
}
