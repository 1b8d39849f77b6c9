package adview;

/**
 * One image of an ad view's data.
 */
public class BlurTransformationItem {
    public String imageUrl;
    public int width;
    public int height;
}
