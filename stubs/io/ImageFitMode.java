// Stand-in for the e-book engine's image fitting option values (from the reader AAR).
package io;

public enum ImageFitMode {
    none,
    covers,
    all
}
