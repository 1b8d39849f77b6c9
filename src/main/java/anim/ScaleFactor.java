/*
 * Mutable pair of horizontal and vertical scales, defaulting to 1 by 1; toString prints, for
 * example, 1.0x1.0.
 */
package anim;

public class ScaleFactor {
    public float scaleX;
    public float scaleY;

    public ScaleFactor() {
        scaleX = 1f;
        scaleY = 1f;
    }

    @Override public String toString() {
        return scaleX + "x" + scaleY;
    }

    public ScaleFactor(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
