// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animframe;

/** A horizontal and vertical scale factor. */
public class ScalePair {
    public final float scaleX;
    public final float scaleY;

    public ScalePair(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
