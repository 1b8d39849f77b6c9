// Stand-in for a Lottie model internal (repackaged com.airbnb.lottie, served only as an AAR): one shape
// group of a font character.
package shape;

public class Segment {
}
