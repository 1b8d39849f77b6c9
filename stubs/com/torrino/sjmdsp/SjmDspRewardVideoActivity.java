// Stand-in for the SJM DSP SDK's reward video activity: shows the ad's state text from its extras.
package com.torrino.sjmdsp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SjmDspRewardVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView state = new TextView(this);
        Bundle extras = getIntent().getExtras();
        state.setText(extras != null ? extras.getString("HandlerState", "") : "");
        setContentView(state);
    }
}
