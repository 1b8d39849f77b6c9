package option;

/**
 * A stored true/false reader option.
 */
public class BoolOption extends ConfigOption {
    public final boolean defaultValue;
    public boolean value;

    public BoolOption(String group, String name, boolean defaultValue) {
        super(group, name);
        this.defaultValue = defaultValue;
        reload();
    }

    public boolean e() {
        return value;
    }

    public boolean getValue() {
        return value;
    }

    public void set(boolean v) {
        value = v;
        save(String.valueOf(v));
    }

    @Override
    public void reload() {
        String stored = load();
        value = stored != null ? Boolean.parseBoolean(stored) : defaultValue;
    }
}
