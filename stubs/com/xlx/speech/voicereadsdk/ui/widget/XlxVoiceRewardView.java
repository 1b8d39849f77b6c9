// Stands in for the outside voice-ad SDK (com.xlx.speech): the coins that fly to the reward counter. Each coin is a
// child view placed at its entry of coinPositions, which the fly animation moves.
package com.xlx.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class XlxVoiceRewardView extends FrameLayout {
    /** Told when the last coin has arrived. */
    public Animator.AnimatorListener animatorListener;
    public final List<Point> coinPositions = new ArrayList<>();

    public XlxVoiceRewardView(Context context) {
        this(context, null);
    }

    public XlxVoiceRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves coin index to its current position. */
    public void updateCoinPosition(int index) {
        if (index < 0 || index >= coinPositions.size() || index >= getChildCount()) {
            return;
        }
        Point position = coinPositions.get(index);
        View coin = getChildAt(index);
        coin.setX(position.x);
        coin.setY(position.y);
    }
}
