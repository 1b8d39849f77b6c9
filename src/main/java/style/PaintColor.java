package style;

/**
 * A colour the page painters draw with: red, green, blue and alpha of a packed ARGB value.
 */
public class PaintColor {
    public final int red;
    public final int green;
    public final int blue;
    public final int alpha;

    public PaintColor(int argb) {
        this.red = (argb >> 16) & 0xFF;
        this.green = (argb >> 8) & 0xFF;
        this.blue = argb & 0xFF;
        this.alpha = (argb >>> 24) & 0xFF;
    }

    public int argb() {
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
}
