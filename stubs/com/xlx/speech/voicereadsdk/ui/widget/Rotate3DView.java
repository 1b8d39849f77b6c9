// Stands in for the outside voice-ad SDK (com.xlx.speech): a card that turns over in 3D to show its back side.
package com.xlx.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Rotate3DView extends FrameLayout {
    /** True while a turn is running. */
    public boolean rotating;
    /** True once the back side shows. */
    public boolean showingBack;

    public Rotate3DView(Context context) {
        this(context, null);
    }

    public Rotate3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
