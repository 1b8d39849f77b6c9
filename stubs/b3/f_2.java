// Stand-in for Glide 4's Transition (obfuscated b3.f_2): how a loaded resource is shown.
package b3;

public interface f_2<R> {
}
