// Stand-in for the e-book engine's colour value (the reader AAR's ZLColor): red, green, blue and alpha.
package graphics;

public class ColorValue {
    public final int red;
    public final int green;
    public final int blue;
    public final int alpha;

    public ColorValue(int red, int green, int blue, int alpha) {
        this.red = red & 0xFF;
        this.green = green & 0xFF;
        this.blue = blue & 0xFF;
        this.alpha = alpha & 0xFF;
    }

    public ColorValue(int argb) {
        this(argb >> 16, argb >> 8, argb, argb >>> 24);
    }

    public int argb() {
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
}
