/*
 * Enum of three constants, none, covers and all, carrying no data.
 */
package io;

public enum CoverMode {
    none,
    covers,
    all;

    CoverMode() {
    }
}
