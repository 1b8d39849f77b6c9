// Stand-in for the e-book engine's storage paths (org.geometerplus.fbreader.Paths, from the reader AAR).
package org.geometerplus.fbreader;

import android.content.Context;

import java.io.File;

import runtime.AppContext;

public final class Paths {

    /**
     * Gives the storage root the engine keeps its directories under.
     */
    public interface a_2 {
        String getPath();
    }

    /**
     * A directory setting; d() is its value.
     */
    public static final class DirectoryOption {
        public final String name;

        public DirectoryOption(String name) {
            this.name = name;
        }

        public String d() {
            return root() + File.separator + name;
        }
    }

    public static a_2 provider;

    /**
     * The provider's root, else the app's external files directory, else its files directory.
     */
    public static String root() {
        if (provider != null) {
            String path = provider.getPath();
            if (path != null && path.length() > 0) {
                return path;
            }
        }
        Context context = AppContext.getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getPath();
    }

    public static DirectoryOption BooksDirectoryOption() {
        return new DirectoryOption("Books");
    }

    public static DirectoryOption FontsDirectoryOption() {
        return new DirectoryOption("Fonts");
    }

    public static String cacheDirectory() {
        return root() + File.separator + "cache";
    }

    public static String getFileName(String directory, String key) {
        return directory + File.separator + key;
    }
}
