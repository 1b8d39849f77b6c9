package option;

/**
 * A stored text reader option.
 */
public class StringOption extends ConfigOption {
    public final String defaultValue;
    public String value;

    public StringOption(String group, String name, String defaultValue) {
        super(group, name);
        this.defaultValue = defaultValue;
        reload();
    }

    public String get() {
        return value;
    }

    public String d() {
        return value;
    }

    public void set(String v) {
        value = v;
        save(v);
    }

    @Override
    public void reload() {
        String stored = load();
        value = stored != null ? stored : defaultValue;
    }
}
