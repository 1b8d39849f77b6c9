package config;

/** Sizes, colours and direction the indicator paints draw from. */
public class IndicatorConfig {
    public int radius;
    public int circleColor;
    public int rectColor;
    public float strokeWidth;
    public Orientation orientation = Orientation.HORIZONTAL;

    public Orientation getOrientation() {
        return orientation;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
