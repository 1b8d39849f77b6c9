/*
 * Reads the current account name and configuration value from the shared runtime singleton,
 * casting its config object to RuntimeConfig.
 */
package app.config;

import runtime.NovelRuntime;
import app.settings.RuntimeConfig;

public class ConfigReader {
    public String getAccountName() {
        return NovelRuntime.getInstance().getAccountName();
    }

    public String getConfigValue() {
        return ((RuntimeConfig) NovelRuntime.getInstance().config).getValue();
    }
}
