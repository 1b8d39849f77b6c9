// Stand-in for the host program's base activity, which the module's screens run in.
package host;

import android.app.Activity;

public class HostActivity extends Activity {
}
