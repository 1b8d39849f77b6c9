// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animvalue;

/** An animatable value of keyframe type K that animates as type A. */
public interface DownloadCallback<K, A> {
    boolean isStatic();
}
