package novel.novel.reader.activity;

import android.app.Activity;

/**
 * The reader screen as a component: the host addresses saved-progress intents to it.
 */
public class ReaderActivity extends Activity {
}
