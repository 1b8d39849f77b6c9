package app.ui.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import listener.ToastClickListener;
import reader.OnToastActionListener;
import runtime.AppContext;
import toaststyle.ToastPosition;

/**
 * Builds and shows a toast: makeText/make/makeToast create it, the setters change it, and one of
 * the show methods puts it on screen (on the main thread, whatever thread calls).
 */
public class ToastUtils {
    /** The toast on screen now, cancelled when a replacing toast shows. */
    public static Toast lastToast;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public Context context;
    public CharSequence text;
    /** Seconds the toast stays; 3 and more shows a long toast. */
    public int duration = 2;
    public int style;
    public boolean cancelable = true;
    public boolean highlight;
    public String buttonText;
    public ToastPosition position = ToastPosition.BOTTOM;
    public OnToastActionListener actionListener;
    public ToastClickListener clickListener;
    /** The toast built for the context; null without a context or off a looper thread. */
    public Toast toast;

    public ToastUtils(Context context) {
        this.context = context != null ? context.getApplicationContext() != null ? context.getApplicationContext() : context : null;
        // A Toast needs a looper thread; built later, on the main thread, otherwise.
        if (this.context != null && Looper.myLooper() != null) {
            this.toast = new Toast(this.context);
        }
    }

    public static ToastUtils makeText(Context context, CharSequence text) {
        ToastUtils toast = new ToastUtils(context);
        toast.text = text;
        return toast;
    }

    public static ToastUtils makeText(Context context, int resId) {
        return makeText(context, context != null ? context.getText(resId) : null);
    }

    public static ToastUtils make(Context context, CharSequence text) {
        return makeText(context, text);
    }

    public static ToastUtils makeToast(Context context, CharSequence text) {
        return makeText(context, text);
    }

    public static ToastUtils createTip(Context context, CharSequence text) {
        return makeText(context, text);
    }

    public static ToastUtils makeTextRes(Context context, int resId) {
        return makeText(context, resId);
    }

    public static ToastUtils makeTextById(Context context, int resId) {
        return makeText(context, resId);
    }

    public static ToastUtils makeResText(Context context, int resId) {
        return makeText(context, resId);
    }

    /** Shows text with the application context. */
    public static void showToast(CharSequence text) {
        makeText(AppContext.getAppContext(), text).show();
    }

    /** The app's string resource named key, or key itself when there is none. */
    public static String getString(String key) {
        Context context = AppContext.getAppContext();
        if (context == null || TextUtils.isEmpty(key)) {
            return key;
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : key;
    }

    public ToastUtils setDuration(int seconds) {
        this.duration = seconds;
        return this;
    }

    public ToastUtils setStyle(int style) {
        this.style = style;
        return this;
    }

    public ToastUtils setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void show() {
        show(true);
    }

    /**
     * replace cancels the toast on screen before this one shows.
     */
    public void show(final boolean replace) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                display(replace, null);
            }
        });
    }

    public void setVisible(boolean replace) {
        show(replace);
    }

    public void showToast() {
        show();
    }

    public void showToast(boolean replace) {
        show(replace);
    }

    public void showHighlight() {
        highlight = true;
        show();
    }

    public void showAtBottom() {
        position = ToastPosition.BOTTOM;
        show();
    }

    /** Shows the text with a button that calls actionListener. */
    public void showWithAction() {
        showClickable();
    }

    public void showClickable() {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                display(true, buildActionView());
            }
        });
    }

    public View buildActionView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView = new TextView(context);
        textView.setText(text);
        layout.addView(textView);
        if (clickListener != null) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick();
                }
            });
        }
        if (!TextUtils.isEmpty(buttonText) || actionListener != null) {
            Button button = new Button(context);
            button.setText(buttonText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onAction();
                    }
                }
            });
            layout.addView(button);
        }
        return layout;
    }

    public void display(boolean replace, View view) {
        if (replace && lastToast != null) {
            lastToast.cancel();
        }
        Toast shown;
        if (view != null) {
            shown = toast != null ? toast : new Toast(context);
            shown.setView(view);
            shown.setDuration(duration >= 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        } else {
            shown = Toast.makeText(context, text, duration >= 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast = shown;
        }
        if (position == ToastPosition.MIDDLE) {
            shown.setGravity(Gravity.CENTER, 0, 0);
        } else if (position == ToastPosition.TOP) {
            shown.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        shown.show();
        lastToast = shown;
    }

    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
