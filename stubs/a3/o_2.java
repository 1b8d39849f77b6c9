// Stand-in for Glide 4's SizeReadyCallback (obfuscated a3.o_2): told the size a target will show at.
package a3;

public interface o_2 {
    void b(int width, int height);
}
