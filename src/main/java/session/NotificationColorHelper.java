package session;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Finds the colour the system gives notification titles, from a sample notification view whose
 * title reads "SOME_SAMPLE_TEXT".
 */
public class NotificationColorHelper {
    public static final String SAMPLE_TEXT = "SOME_SAMPLE_TEXT";

    public static Integer titleColor;

    /**
     * Searches group for the sample title and records its colour; false when it is not there.
     */
    public static boolean findTitleColor(ViewGroup group) {
        if (group == null) {
            return false;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView
                    && SAMPLE_TEXT.equals(String.valueOf(((TextView) child).getText()))) {
                titleColor = ((TextView) child).getCurrentTextColor();
                return true;
            }
            if (child instanceof ViewGroup && findTitleColor((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }
}
