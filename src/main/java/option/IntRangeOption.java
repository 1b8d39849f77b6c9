package option;

/**
 * A stored whole-number reader option kept within [min, max].
 */
public class IntRangeOption extends ConfigOption {
    public final int min;
    public final int max;
    public final int defaultValue;
    public int value;

    public IntRangeOption(String group, String name, int min, int max, int defaultValue) {
        super(group, name);
        this.min = min;
        this.max = max;
        this.defaultValue = clamp(defaultValue);
        reload();
    }

    private int clamp(int v) {
        return Math.max(min, Math.min(max, v));
    }

    public int e() {
        return value;
    }

    public void set(int v) {
        value = clamp(v);
        save(String.valueOf(value));
    }

    @Override
    public void reload() {
        int v = this.defaultValue;
        String stored = load();
        if (stored != null) {
            try {
                v = clamp(Integer.parseInt(stored));
            } catch (NumberFormatException e) {
                v = this.defaultValue;
            }
        }
        value = v;
    }
}
