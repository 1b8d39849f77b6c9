package option;

import graphics.ColorValue;

/**
 * A stored colour reader option, kept as its packed ARGB value.
 */
public class ColorOption extends ConfigOption {
    public final ColorValue defaultValue;
    public ColorValue value;

    public ColorOption(String group, String name, ColorValue defaultValue) {
        super(group, name);
        this.defaultValue = defaultValue;
        reload();
    }

    public ColorValue get() {
        return value;
    }

    public void set(ColorValue v) {
        value = v;
        save(String.valueOf(v.argb()));
    }

    @Override
    public void reload() {
        ColorValue v = defaultValue;
        String stored = load();
        if (stored != null) {
            try {
                v = new ColorValue(Integer.parseInt(stored));
            } catch (NumberFormatException e) {
                v = defaultValue;
            }
        }
        value = v;
    }
}
