package com.baidu.searchbox.novel.ad.video.jv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The reward ("jili") video view, and the events it posts on the event bus while the reward
 * video plays.
 */
public class NovelAdJiliVideoView extends FrameLayout {

    /** Posted when the reward video was left before the reward was earned. */
    public static class c_2 {
    }

    /** Posted when the reward video played far enough for the reward to be granted. */
    public static class d_2 {
    }

    /** Posted when a reward video unlocks the reward it was watched for. */
    public static class RewardUnlockEvent {
    }

    /** Posted as the reward video plays, so the reward can be requested in time. */
    public static class ProgressEvent {
    }

    public NovelAdJiliVideoView(Context context) {
        super(context);
    }

    public NovelAdJiliVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
