package novel.reader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ui.listeners.ClickListener;
import app.ui.listeners.KeyboardLayoutListener;

/**
 * An activity that follows the soft keyboard: the window's visible height tells whether it is
 * shown, and a tap on the content outside an input hides it.
 */
public class SoftKeyboardHost extends Activity {
    public Rect visibleFrame;
    public int lastFrameHeight;
    public boolean keyboardShown;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View root = getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, root));
        View content = findViewById(android.R.id.content);
        if (content != null) {
            content.setOnClickListener(new ClickListener(this));
        }
    }

    public static Rect getVisibleFrame(SoftKeyboardHost host) {
        return host.visibleFrame;
    }

    public static void setVisibleFrame(SoftKeyboardHost host, Rect frame) {
        host.visibleFrame = frame;
    }

    public static int getLastFrameHeight(SoftKeyboardHost host) {
        return host.lastFrameHeight;
    }

    public static void setLastFrameHeight(SoftKeyboardHost host, int height) {
        host.lastFrameHeight = height;
    }

    /** Hides the soft keyboard. */
    public void handleClick() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void onKeyboardVisibilityChanged(boolean shown) {
        keyboardShown = shown;
    }
}
