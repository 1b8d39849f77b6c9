package option;

/**
 * A stored long reader option, e.g. a time of day in milliseconds.
 */
public class LongOption extends ConfigOption {
    public final long defaultValue;
    public long value;

    public LongOption(String group, String name, long defaultValue) {
        super(group, name);
        this.defaultValue = defaultValue;
        reload();
    }

    public long get() {
        return value;
    }

    public void set(long v) {
        value = v;
        save(String.valueOf(v));
    }

    @Override
    public void reload() {
        long v = defaultValue;
        String stored = load();
        if (stored != null) {
            try {
                v = Long.parseLong(stored);
            } catch (NumberFormatException e) {
                v = defaultValue;
            }
        }
        value = v;
    }
}
