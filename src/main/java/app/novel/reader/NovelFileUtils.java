/*
 * Moves offline books from old external-storage folders into app data folders, and later drops the
 * old copies. For each book, moveOfflineBooks copies the gid folder, then the catalog folder, then
 * the book file. It records each success in the sp_novel preferences as JSON lists of gids,
 * catalog gids and old file paths. deleteOfflineBooks reads those lists back, deletes the recorded
 * old book files and drops each entry. Both methods need both storage permissions and refuse to
 * run on the main thread. Each list is rewritten whole, so callers here wrap every update in that
 * list's lock.
 */
package app.novel.reader;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;
import app.novel.offline.NovelPathUtils;
import app.chapter.BookRecord;
import json.JsonUtils;
import runtime.AppContext;
import download.DownloadsContract;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;

import app.shelf.DbManager;

/**
 * novel文件的工具类。
 */
public abstract class NovelFileUtils {

    /**
     * isStorageGranted requires every entry here, so a single denied permission blocks both moving
     * and deleting.
     */
    public static String[] storagePermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Guards the gid list; catalogLock guards the catalog gid list and NovelFileUtils.class guards
     * the book-path list. Each record or remove call reads the whole JSON list, changes it and
     * writes it back, so two unlocked calls could lose one change.
     */
    public static Object offlineBookLock = new Object();
    public static Object catalogLock = new Object();

    /**
     * num caps how many books are handled in one call: with 10 pending books and num 3, only the
     * first 3 are moved; num 0 or below moves none.
     */
    public static void moveOfflineBooks(int num) {
        // 做个权限判断
        if (!isStorageGranted()) {
            NovelLogger.debug("NovelFileUtils", "offlineBooksMove " + "无存储权限");
            return;
        }

        // 判断下当前线程, 后续耗时操作需要子线程。。
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            NovelLogger.debug("NovelFileUtils", "offlineBooksMove " + "需要在子线程调用");
            return;
        }

        // 先找到所有数据库要迁移的书籍。
        List<BookRecord> mNovelRecords = null;
        try {
            mNovelRecords = DbManager.getInstance().getOfflineBooks();
            String oldDirPath = StoragePaths.getOfflineBookDir();

            ArrayList<BookRecord> pathRecords = new ArrayList<>();
            NovelLogger.debug("NovelFileUtils", "getOfflineBookInfo " + "oldDirPath" + oldDirPath);
            for (BookRecord item : mNovelRecords) {
                String tagPath = item.filePath;
                NovelLogger.debug("NovelFileUtils", "getOfflineBookInfo " + "item" + tagPath);
                // A record is pending only when its filePath is non-empty and does not already lie
                // under the current offline book dir, so books already moved are skipped.
                if (!TextUtils.isEmpty(tagPath) && !tagPath.contains(oldDirPath)) {
                    pathRecords.add(item);
                }
            }
            mNovelRecords = pathRecords;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while loading or filtering records cancels the whole run.
            mNovelRecords = null;
        }

        if (mNovelRecords == null) {
            return;
        }

        int size = mNovelRecords.size();
        int needCopyNum = num;
        if (size > needCopyNum) {
            size = needCopyNum;
        }
        // Each book goes through three steps in order, and a step runs only if the one before it
        // succeeded. Steps already done stay recorded even when a later one fails.
        for (int i=0; i<size; i++) {
            // 分三步处理
            NovelLogger.debug("NovelFileUtils", "offlineBooksMove " + "copy " + i + " 个");
            BookRecord item = mNovelRecords.get(i);
            long tagGid = item.gid;
            String tagGidFolderPath = NovelPathUtils.getGidDir(tagGid);
            String newFolderPath = NovelPathUtils.getOfflineDataDir(tagGid);
            NovelLogger.debug("NovelFileUtils", "offlineBooksMove " + "copy" + " folder " + tagGidFolderPath + " to " + newFolderPath);
            // Step one copies the book's gid folder to its offline data dir; success records the
            // gid.
            boolean copyFolderResult = copyFolder(tagGidFolderPath, newFolderPath);
            if (copyFolderResult) {
                synchronized (offlineBookLock) {
                    recordFolderCopy(tagGid);
                }

                String filePath = StoragePaths.getExternalPath("/baidu/searchbox/download_novel_cache");
                String tagCatalogFolderPath = filePath + "/" + tagGid;
                String newCatalogPath = StoragePaths.getAppDataPath("download_novel_cache") + "/" + tagGid;
                NovelLogger.debug("NovelFileUtils", "offlineBooksMove " + "copy" + " catalog " + tagCatalogFolderPath + " to " + newCatalogPath);
                // Step two copies the external catalog cache folder for this gid into the app data
                // cache; success records the catalog gid.
                boolean copyCatalogFolderResult = copyFolder(tagCatalogFolderPath, newCatalogPath);
                if (copyCatalogFolderResult) {
                    synchronized (catalogLock) {
                        recordCatalogFolderCopy(tagGid);
                    }

                    String srcFilePath = item.filePath;
                    String bookFolderPath = StoragePaths.getOfflineBookDir();
                    // Stays empty unless the book file copy succeeds, and an empty value skips the
                    // database update below.
                    String copyResult = "";
                    File bookFolder = new File(bookFolderPath);
                    if (!bookFolder.exists() && !bookFolder.mkdirs()) {
                        NovelLogger.debug("NovelFileUtils", "copyFolder: cannot create directory.");
                    } else {
                        File oldFile = new File(srcFilePath);
                        if (oldFile.exists() && oldFile.isFile() && oldFile.canRead()) {
                            String fileName = oldFile.getName();
                            // The copy keeps the source file name inside the current offline book
                            // dir.
                            String newPath = StringUtils.concat(StringUtils.builder(bookFolderPath), File.separator, fileName);
                            if (copyFile(oldFile.getAbsolutePath(), newPath)) {
                                copyResult = newPath;
                            }
                        }
                    }

                    // 如果能成功的复制文件，更新下数据库。
                    if (!TextUtils.isEmpty(copyResult)) {
                        //  信息还在，只是修改目录
                        DbManager dbManager = DbManager.getInstance();
                        long downloadId = item.downloadId;
                        dbManager.selfUpdate = true;
                        // These fill the where clause in order: status 200, visible in downloads
                        // UI 1, deleted not equal to 1, and this record's download id.
                        String[] selectionArgs = new String[] {
                                String.valueOf(200),
                                String.valueOf(1),
                                String.valueOf(1),
                                Long.toString(downloadId)
                        };
                        // A failed update is only logged, and the file copy is then not recorded.
                        boolean updated = false;
                        try {
                            ContentValues values = new ContentValues();
                            // Only the _data column is rewritten, so the download entry points at
                            // the new copy.
                            values.put("_data", copyResult);
                            updated = AppContext.getContext().getContentResolver()
                                    .update(DownloadsContract.CONTENT_URI, values,
                                            "status= ? AND is_visible_in_downloads_ui= ? AND deleted!= ? AND _id= ?",
                                            selectionArgs) > 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (updated) {
                            synchronized (NovelFileUtils.class) {
                                // The old source path is recorded, because that is the file
                                // deleteOfflineBooks later deletes.
                                recordFileCopy(item.filePath);
                            }
                        }
                    } else {
                        NovelLogger.debug("NovelFileUtils", "offlineBooksMove " + "copy" + " fail");
                    }
                } else {
                    NovelLogger.debug("NovelFileUtils", "offlineBooksMove " + "copy" + " CatalogFolder fail");
                }
            } else {
                NovelLogger.debug("NovelFileUtils", "offlineBooksMove " + "copy" + " folder fail");
            }
        }
    }

    public static boolean isStorageGranted() {
        Context context = AppContext.getContext();
        boolean isStorageGranted = true;
        for (String permission : storagePermissions) {
            // Stops at the first permission that is not granted.
            if (context.checkSelfPermission(permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                isStorageGranted = false;
                break;
            }
        }
        NovelLogger.debug("NovelFileUtils", "isStorageGranted = " + isStorageGranted);
        return isStorageGranted;
    }

    public static void deleteOfflineBooks() {
        if (!isStorageGranted()) {
            NovelLogger.debug("NovelFileUtils", "deleteOfflineBooks " + "无存储权限");
            return;
        }

        // 判断下当前线程, 后续耗时操作需要子线程。。
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            NovelLogger.debug("NovelFileUtils", "deleteOfflineBooks " + "需要在子线程调用");
            return;
        }

        // Old book files whose move was recorded; a null or empty list skips this part.
        ArrayList<String> filePathList = getOfflineBookPaths();
        if (filePathList != null && filePathList.size() > 0) {
            for (String path : filePathList) {
                // 删书籍文件，书籍这里保存的是完整路径。。。
                try {
                    File file = new File(path);
                    if (file.exists() && file.isFile()) {
                        // A file that is missing or not writable is left in place, and the success
                        // log below prints either way; its path is still removed from the record.
                        if (file.canWrite()) {
                            file.delete();
                        }
                    }
                    NovelLogger.debug("NovelFileUtils", "delete fileAbsPath = " + path + " success");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NovelLogger.debug("NovelFileUtils", "deleteOfflineBooks " + "path = " + path);

                // 然后去除掉文件
                synchronized (NovelFileUtils.class) {
                    SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();

                    // The list is read again inside the lock, so entries recorded since the outer
                    // read are kept when this path is removed and the list is rewritten.
                    ArrayList<String> filePathList2 = getOfflineBookPaths();
                    if (filePathList2 != null && filePathList2.size() > 0) {
                        try {
                            if (filePathList2.contains(path)) {
                                filePathList2.remove(path);

                                JsonUtils deserializer = new JsonUtils();
                                String data = deserializer.toJson(filePathList2);
                                edit.putString("Key_novel_offline_book", data);
                                edit.apply();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // 这里调用删除
        ArrayList<Long> gidList = getOfflineGids();
        // For each recorded gid, and then each catalog gid, isFileReady is called on the old
        // folder path and the entry is dropped from its list.
        if (gidList != null && gidList.size() > 0) {
            for (long tagGid : gidList) {
                String tagGidFolderPath = NovelPathUtils.getGidDir(tagGid);
                NovelStatUtils.isFileReady(tagGidFolderPath);
                NovelLogger.debug("NovelFileUtils", "deleteOfflineBooks " + "folder path = " + NovelPathUtils.getGidDir(tagGid));

                // 然后去除掉文件
                synchronized (offlineBookLock) {
                    removeGid(tagGid);
                }
            }
        }

        ArrayList<Long> catalogGidList = getOfflineCatalogGids();
        if (catalogGidList != null && catalogGidList.size() > 0) {
            for (long catalogGid : catalogGidList) {
                String filePath = StoragePaths.getExternalPath("/baidu/searchbox/download_novel_cache");
                String tagCatalogFolderPath = filePath + "/" + catalogGid;
                NovelStatUtils.isFileReady(tagCatalogFolderPath);
                NovelLogger.debug("NovelFileUtils", "deleteOfflineBooks " + "catalog path = " + tagCatalogFolderPath);

                // 然后去除掉文件
                synchronized (catalogLock) {
                    removeCatalogGid(catalogGid);
                }
            }
        }
    }

    public static ArrayList<String> getOfflineBookPaths() {
        SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        // A missing key reads as an empty string and returns null, and a parse failure also
        // returns null, so callers treat null as no records.
        String literalData = sharedPreferences.getString("Key_novel_offline_book", "");
        NovelLogger.debug("NovelFileUtils", "getOfflineCopyRecords offlineStr = " + literalData);
        if (!TextUtils.isEmpty(literalData)) {
            try {
                JsonUtils deserializer = new JsonUtils();
                ArrayList<String> offlineBooks = (ArrayList<String>) deserializer.fromJson(literalData, new StringListType().type);
                return offlineBooks;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Only paths under the old offline book dir are stored; any other path returns with no change.
     * The path is appended even if it is already listed.
     */
    public static void recordFileCopy(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        String filterFilePath = null;
        try {
            filterFilePath = StoragePaths.getOldOfflineBookDir();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!filePath.contains(filterFilePath)) {
            return;
        }

        SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        List<String> filePathList = getOfflineBookPaths();
        if (filePathList == null) {
            filePathList = new ArrayList<>();
        }

        NovelLogger.debug("NovelFileUtils", "recordFileCopy " + "bookPath = " + filePath);
        filePathList.add(filePath);
        try {
            JsonUtils serializer = new JsonUtils();
            String json = serializer.toJson(filePathList);
            edit.putString("Key_novel_offline_book", json);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 1024-byte chunks and overwrites any file already at newPath; any exception, such
     * as a missing source, returns false.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            int byteread;
            //输入流
            FileInputStream inStream = new FileInputStream(oldPath);
            //输出流
            FileOutputStream fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            while ((byteread = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.flush();
            fs.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Recursive copy that stops at the first failing entry and leaves whatever was already copied
     * in place. If oldPath is not a directory, list() returns null and the loop throws, which the
     * catch turns into false. An empty source folder only creates newPath and returns true.
     */
    public static boolean copyFolder(String oldPath, String newPath) {
        try {
            File newFolder = new File(newPath);
            //如果文件夹不存在 则建立新文件夹
            if (!newFolder.exists() && !newFolder.mkdirs()) {
                NovelLogger.debug("NovelFileUtils", "copyFolder: cannot create directory.");
                return false;
            }
            File oldFolder = new File(oldPath);
            String[] file = oldFolder.list();
            File temp = null;
            for (int i = 0; i < file.length; i++) {
                // Accepts oldPath with or without a trailing separator; the recursive call below
                // always joins with a slash.
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + file[i]);
                } else {
                    temp = new File(oldPath + File.separator + file[i]);
                }

                if (temp.isDirectory()) { //如果是子文件夹
                    // 递归拷贝
                    if (!copyFolder(oldPath + "/" + file[i], newPath + "/" + file[i])) {
                        return false;
                    }
                } else {
                    if (!temp.exists()) {
                        NovelLogger.debug("NovelFileUtils", "copyFolder:  oldFile not exist.");
                        return false;
                    } else if (!temp.isFile()) {
                        NovelLogger.debug("NovelFileUtils", "copyFolder:  oldFile not file.");
                        return false;
                    } else if (!temp.canRead()) {
                        NovelLogger.debug("NovelFileUtils", "copyFolder:  oldFile cannot read.");
                        return false;
                    } else {
                        // 拷贝文件
                        if (!copyFile(temp.getAbsolutePath(), newPath + "/" + temp.getName())) {
                            return false;
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Appends without a duplicate check, so moving the same gid twice stores it twice; removeGid
     * drops one occurrence per call.
     */
    public static void recordFolderCopy(long gid) {
        SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        List<Long> gidList = getOfflineGids();
        if (gidList == null) {
            gidList = new ArrayList<>();
        }
        NovelLogger.debug("NovelFileUtils", "recordFolderCopy " + "gid = " + gid);
        gidList.add(gid);

        try {
            JsonUtils serializer = new JsonUtils();
            String json = serializer.toJson(gidList);
            edit.putString("Key_novel_offline_book_gid", json);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same read, append and write pattern as recordFolderCopy, applied to the catalog gid key.
     */
    public static void recordCatalogFolderCopy(long gid) {
        SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        List<Long> gidList = getOfflineCatalogGids();
        if (gidList == null) {
            gidList = new ArrayList<>();
        }
        NovelLogger.debug("NovelFileUtils", "recordCatalogFolderCopy " + "gid = " + gid);
        gidList.add(gid);

        try {
            JsonUtils serializer = new JsonUtils();
            String json = serializer.toJson(gidList);
            edit.putString("Key_novel_offline_book_catalog_gid", json);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a missing, empty or unparsable value; the token's type makes JsonUtils
     * build a list of Long.
     */
    public static ArrayList<Long> getOfflineGids() {
        SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        String literalData = sharedPreferences.getString("Key_novel_offline_book_gid", "");
        NovelLogger.debug("NovelFileUtils", "getOfflineGidCopyRecords offlineStr = " + literalData);
        if (!TextUtils.isEmpty(literalData)) {
            try {
                JsonUtils deserializer = new JsonUtils();
                ArrayList<Long> ds = (ArrayList<Long>) deserializer.fromJson(literalData, new GidListType().type);
                return ds;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static ArrayList<Long> getOfflineCatalogGids() {
        SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        String literalData = sharedPreferences.getString("Key_novel_offline_book_catalog_gid", "");
        NovelLogger.debug("NovelFileUtils", "getOfflineCatalogGidCopyRecords offlineStr = " + literalData);
        if (!TextUtils.isEmpty(literalData)) {
            try {
                JsonUtils deserializer = new JsonUtils();
                ArrayList<Long> gids = (ArrayList<Long>) deserializer.fromJson(literalData, new CatalogGidListType().type);
                return gids;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Does nothing when the list is missing or empty or lacks the gid; otherwise it rewrites the
     * list without the first matching entry.
     */
    public static void removeGid(long gid) {
        SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();

        ArrayList<Long> filePathList2 = getOfflineGids();
        if (filePathList2 == null || filePathList2.size() <= 0) {
            return;
        }

        try {
            if (filePathList2.contains(gid)) {
                filePathList2.remove(Long.valueOf(gid));

                JsonUtils deserializer = new JsonUtils();
                String data = deserializer.toJson(filePathList2);
                edit.putString("Key_novel_offline_book_gid", data);
                edit.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as removeGid, but for the catalog gid list under its own key.
     */
    public static void removeCatalogGid(long gid) {
        SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();

        ArrayList<Long> gidList = getOfflineCatalogGids();
        if (gidList == null || gidList.size() <= 0) {
            return;
        }

        try {
            if (gidList.contains(gid)) {
                gidList.remove(Long.valueOf(gid));

                JsonUtils deserializer = new JsonUtils();
                String data = deserializer.toJson(gidList);
                edit.putString("Key_novel_offline_book_catalog_gid", data);
                edit.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
