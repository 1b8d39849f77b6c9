// Stands in for the outside voice-ad SDK (com.xlx.speech): drives the download progress bar.
package helper;

import android.widget.ProgressBar;

public class ProgressViewHelper {
    public static void setProgress(ProgressBar view, int percent) {
        if (view != null) {
            view.setProgress(percent);
        }
    }

    public static void complete(ProgressBar view) {
        if (view != null) {
            view.setProgress(view.getMax());
        }
    }
}
