// Stand-in for the e-book engine's file handle (org.geometerplus.zlibrary.core.filesystem.ZLFile,
// from the reader AAR): a path on the device.
package org.geometerplus.zlibrary.core.filesystem;

public class ZLFile {
    public final String path;

    public ZLFile(String path) {
        this.path = path;
    }

    public static ZLFile createFileByPath(String path) {
        return path != null ? new ZLFile(path) : null;
    }

    public boolean exists() {
        return path != null && new java.io.File(path).exists();
    }

    public String getPath() {
        return path;
    }
}
