// Stand-in for ConstraintLayout's Group (served only as an AAR from Google's repository): a view that stands for a
// set of views shown and hidden together. Here it is a plain view with its own visibility.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Group extends View {
    public Group(Context context) {
        this(context, null);
    }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
