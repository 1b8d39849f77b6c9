// Stands in for the outside voice-ad SDK (com.xlx.speech): shows a toast.
package app.voice.ui;

import util.ToastUtil;

public class ToastHelper {
    public static void showToast(String text, boolean longDuration) {
        ToastUtil.show(text, longDuration);
    }
}
