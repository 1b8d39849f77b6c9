// Stand-in for the e-book engine's base reader activity (from the reader AAR): registers itself
// with the engine library as the current activity while it is resumed.
package base.core.ui.activity;

import common.ui.base.activity.ActivityBase;
import android.os.Bundle;

import app.reader.library.ZLibraryApp;

public class ZLActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZLibraryApp.init(getApplicationContext()).setCurrentActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZLibraryApp.init(getApplicationContext()).setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        ZLibraryApp app = (ZLibraryApp) ZLibraryApp.Instance();
        if (app != null && app.getCurrentActivity() == this) {
            app.setCurrentActivity(null);
        }
        super.onDestroy();
    }
}
