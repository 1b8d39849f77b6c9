/*
 * Static helpers for a novel's storage. They build a book's directory paths from its gid and count
 * catalog items that carry content offsets. They turn a data-path suffix into a small bucket
 * number, delete a book's files, and write debug logs, which depend on DEBUG, set once in the
 * static initializer.
 */
package app.novel.offline;

import android.util.Log;

import app.chapter.CatalogItem;
import app.novel.reader.NovelStorage;
import novel.shelf.NovelStatUtils;
import runtime.AppContext;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import org.geometerplus.fbreader.Paths;

public abstract class NovelFileUtils {
    
    /** The debug. */
    public static final boolean DEBUG;
    
    static {
        // The patterns are compiled but not kept.
        Pattern.compile("([ |\t]*Content-Range[ |\t]*:)(.*)", 2);
        Pattern.compile("([ |\t]*Content-Type[ |\t]*:)(.*)", 2);
        Pattern.compile("[ ]([0-9]*)[-]([0-9]*)", 2);
        DEBUG = AppContext.appContext;
    }
    
    // 返回该连载对应的目录路径
    public static String getGidDir(final long gid) {
        // The directory is the storage base directory plus the separator plus the gid, so gid 42
        // gives "<base>/42".
        return new StringBuffer().append(NovelStorage.getBaseDir())
                .append(File.separator).append(gid).toString();
    }
    
    /**
     * 得到离线数据存放路径
     *
     * @param gid 该连载
     * @return 该连载存放路径
     */
    public static String getOfflineDataDir(final long gid) {
        return new StringBuffer().append(Paths.BooksDirectoryOption().d()).append(File.separator)
                .append("offlinedata").append(File.separator).append(gid).toString();
    }
    
    /**
     * An item counts when either content offset is non-zero; a null list gives 0, but every
     * element must be non-null.
     */
    public static int countValidItems(final List<CatalogItem> catalogList) {
        if (catalogList == null) {
            return 0;
        }
        int n = 0;
        for (final CatalogItem obj : catalogList) {
            if (obj.getContentOffsetStart() != 0 || obj.getContentOffsetEnd() != 0) {
                ++n;
            }
        }
        return n;
    }
    
    public static String getSuffixBucket(final String DatapathSuffix) {
        String version_name = null;
        if (DatapathSuffix != null && !DatapathSuffix.isEmpty()) {
            // Only the last six characters are parsed, so "a1234567" becomes "234567". Any
            // non-digit there makes Integer.valueOf throw NumberFormatException.
            final String s = (DatapathSuffix.length() >= 6) ? DatapathSuffix
                                                                    .substring(DatapathSuffix
                                                                                       .length() -
                                                                            6) : DatapathSuffix;
            final int intValue = Integer.valueOf(s);
            // Masking with 0x1F keeps the low five bits, giving a bucket from 0 to 31; 234567 & 31
            // is 7, returned as "7". Null or empty input returns null.
            version_name = String.valueOf(intValue & 0x1F);
        }
        return version_name;
    }
    
    public static void deleteGidDirAsync(final long gid) {
        NovelStatUtils.submit(new CacheFileDeleteRunnable(gid), "DeleteGidDir", 3);
    }

    /**
     * Removes a book's files: its offline data (in the background) and its directory under the
     * novel storage.
     */
    public static void deleteBookFiles(final long gid) {
        deleteGidDirAsync(gid);
        // This deletion runs on the calling thread, while the one above is only queued and may
        // finish later.
        deleteRecursively(new File(getGidDir(gid)));
    }
    
    public static void deleteRecursively(final File file) {
        if (file == null || !file.exists()) {
            System.out.println("\u6240\u5220\u9664\u7684\u6587\u4ef6\u4e0d\u5b58\u5728");
            return;
        }
        
        if (file.isFile()) {
            file.delete();
        } else {
            if (!file.isDirectory()) {
                return;
            }
            // listFiles returns null when the directory cannot be read; the method then returns
            // and leaves the directory in place.
            final File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; ++i) {
                deleteRecursively(files[i]);
            }
            // The directory is deleted only after its children, because File.delete fails on a
            // directory that is not empty.
            file.delete();
        }
    }
    
    public static void logDebug(
            final String tag, final String msg, final String extra) {
        if (NovelFileUtils.DEBUG) {
            // Output goes under a fixed tag in the form "[ tag ]  < msg > -- extra --".
            Log.d("NovelDiffUtility", "[ " + tag + " ]  " + " < " + msg + " > " + " -- " +
                            extra + " --");
        }
    }
    
}
