package option;

/**
 * A stored whole-number reader option.
 */
public class IntOption extends ConfigOption {
    public final int defaultValue;
    public int value;

    public IntOption(String group, String name, int defaultValue) {
        super(group, name);
        this.defaultValue = defaultValue;
        reload();
    }

    public int get() {
        return value;
    }

    public void set(int v) {
        value = v;
        save(String.valueOf(v));
    }

    @Override
    public void reload() {
        int v = defaultValue;
        String stored = load();
        if (stored != null) {
            try {
                v = Integer.parseInt(stored);
            } catch (NumberFormatException e) {
                v = defaultValue;
            }
        }
        value = v;
    }
}
