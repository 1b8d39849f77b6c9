package com.baidu.searchbox.story;

import android.app.Activity;

/**
 * The activity shown floating over the reader; ReaderFloatCallback hears logins while it is up.
 */
public class ReaderFloatActivity extends Activity {
}
