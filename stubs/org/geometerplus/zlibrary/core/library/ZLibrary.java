// Stand-in for the e-book engine's library singleton (org.geometerplus.zlibrary.core.library.ZLibrary,
// from the reader AAR). The Android library subclass registers itself on construction.
package org.geometerplus.zlibrary.core.library;

public abstract class ZLibrary {
    public static ZLibrary ourImplementation;

    protected ZLibrary() {
        ourImplementation = this;
    }

    public static ZLibrary Instance() {
        return ourImplementation;
    }
}
