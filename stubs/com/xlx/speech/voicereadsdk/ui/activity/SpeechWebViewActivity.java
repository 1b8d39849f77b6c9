// Stands in for the outside voice-ad SDK (com.xlx.speech): its plain web page, with a title bar.
package com.xlx.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

public class SpeechWebViewActivity extends SpeechVoiceBaseActivity {
    public WebConfig webConfig = new WebConfig();
    public WebView webView;
    public TitleBar titleBar;
    public String customTitle;

    public static class WebConfig {
        public String tenpayReferer;
    }

    public static class TitleBar extends TextView {
        public TitleBar(Context context) {
            super(context);
        }

        public void setTitle(String title) {
            setText(title);
        }
    }
}
