// Stand-in for the e-book engine's style collection (from the reader AAR): the base style, the style
// tables of the ten text size levels and the levels chosen for each render generation.
package jo;

public class StyleCatalog {
    /** A chosen index. */
    public static class Level {
        public int index;

        public Level(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public static StyleCatalog instance;

    public final StyleTable[] baseStyle = new StyleTable[10];
    public final Level primary = new Level(0);
    public final Level secondary = new Level(0);
    public final StyleSet defaults;

    public StyleCatalog(int fontSize) {
        for (int i = 0; i < baseStyle.length; i++) {
            baseStyle[i] = new StyleTable(fontSize + 2 * i);
        }
        defaults = new StyleSet(fontSize);
    }

    public static synchronized StyleCatalog getInstance() {
        if (instance == null) {
            instance = new StyleCatalog(18);
        }
        return instance;
    }

    public StyleSet getDefaults() {
        return defaults;
    }
}
