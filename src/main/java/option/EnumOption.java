package option;

/**
 * A stored reader option holding one constant of an enum, saved by its name.
 */
public class EnumOption<T extends Enum<T>> extends ConfigOption {
    public final T defaultValue;
    public T value;

    public EnumOption(String group, String name, T defaultValue) {
        super(group, name);
        this.defaultValue = defaultValue;
        reload();
    }

    public T get() {
        return value;
    }

    public void set(T v) {
        value = v;
        save(v.name());
    }

    @Override
    public void reload() {
        T v = defaultValue;
        String stored = load();
        if (stored != null) {
            try {
                v = Enum.valueOf(defaultValue.getDeclaringClass(), stored);
            } catch (IllegalArgumentException e) {
                v = defaultValue;
            }
        }
        value = v;
    }
}
