package app.reader.control;

/**
 * One cell of a tap-zone grid, by column and row.
 */
public class Zone {
    public final int x;
    public final int y;

    public Zone(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Zone)) {
            return false;
        }
        Zone z = (Zone) o;
        return x == z.x && y == z.y;
    }

    @Override
    public int hashCode() {
        return (x << 16) + y;
    }
}
