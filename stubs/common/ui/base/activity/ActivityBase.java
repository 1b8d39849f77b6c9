// Stand-in for the maker's base activity (common.ui.base.activity.ActivityBase, from the reader AAR):
// the activity type the reader activities share.
package common.ui.base.activity;

import android.app.Activity;

public class ActivityBase extends Activity {
}
