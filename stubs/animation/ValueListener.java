// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animation;

/** Told when an animated value changes. */
public interface ValueListener<K, A> {
    void onValueChanged();
}
