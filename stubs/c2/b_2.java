// Stand-in for Glide 4's ListPreloader (obfuscated c2.b_2): only its PreloadSizeProvider.
package c2;

public class b_2 {
    /** Gives the size an item will be preloaded at, or null when it isn't known yet. */
    public interface b_3<T> {
        int[] a(T item, int adapterPosition, int itemPosition);
    }
}
