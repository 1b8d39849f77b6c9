package app.settings;

/**
 * A config the host hands the novel runtime: one value.
 */
public class RuntimeConfig {
    public String value;

    public RuntimeConfig(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
