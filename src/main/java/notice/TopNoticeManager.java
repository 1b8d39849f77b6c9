package notice;

import android.view.View;
import android.view.ViewGroup;

/**
 * The notice bar shown over the top of the legal reader; only one shows at a time.
 */
public class TopNoticeManager {
    public static View noticeView;

    public static boolean isShowing() {
        return noticeView != null && noticeView.getParent() != null
                && noticeView.getVisibility() == View.VISIBLE;
    }

    public static void dismiss() {
        View view = noticeView;
        noticeView = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
