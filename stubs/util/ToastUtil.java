// Stands in for the outside voice-ad SDK (com.xlx.speech): its toast helper.
package util;

import android.text.TextUtils;
import android.widget.Toast;

import runtime.AppContextHolder;

public class ToastUtil {
    public static void show(String text, boolean longDuration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(AppContextHolder.getAppContext(), text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
