package com.baidu.searchbox.story.widget.setting;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the novel settings' preferences: a platform preference that stores its value in the
 * default shared preferences under its key.
 */
public class Preference extends android.preference.Preference {
    public Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
