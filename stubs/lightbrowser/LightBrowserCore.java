// Stand-in for the maker's light-browser core (not served): holds the WebView's WebSettings.
package lightbrowser;

import android.webkit.WebSettings;

public class LightBrowserCore {
    public SettingsHolder settingsHolder;

    public LightBrowserCore(WebSettings settings) {
        settingsHolder = new SettingsHolder(settings);
    }

    public static class SettingsHolder {
        public WebSettings settings;

        public SettingsHolder(WebSettings settings) {
            this.settings = settings;
        }

        /**
         * Enabled: pages are served from the cache while valid; disabled: always from the network.
         */
        public void setCacheEnabled(boolean enabled) {
            if (settings != null) {
                settings.setCacheMode(enabled ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
            }
        }
    }
}
