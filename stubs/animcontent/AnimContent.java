// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animcontent;

/** A named piece of an animation (a layer, a shape, a fill). */
public interface AnimContent {
    String getName();
}
