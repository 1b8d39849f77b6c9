// Stand-in for the e-book engine's native line breaker (org.vimgadgets.linebreak.LineBreaker, a JNI
// class of the reader AAR). The code only keeps a reference to one; no member is called.
package org.vimgadgets.linebreak;

public class LineBreaker {
}
