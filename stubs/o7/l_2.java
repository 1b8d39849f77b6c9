// Stand-in for Google Play services' Preconditions (obfuscated o7.l_2).
package o7;

public class l_2 {
    public static <T> T k(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
