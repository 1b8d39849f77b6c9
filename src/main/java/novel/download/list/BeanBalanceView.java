package novel.download.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the user's book-bean balance on the download list's pay bar.
 */
public class BeanBalanceView extends TextView {
    public int balance;

    public BeanBalanceView(Context context) {
        super(context);
    }

    public BeanBalanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
