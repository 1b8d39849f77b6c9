/*
 * Keeps one ApkDownloader per APK URL for the whole process, so that handlers for the same ad
 * share download state. getOrCreate returns null when data, clickAction or apkUrl is missing.
 * Otherwise it returns the stored entry or stores a new one. removeCache drops the entry after a
 * successful download. isApkDownloaded checks the expected file path directly.
 */
package app.download;

import android.text.TextUtils;

import com.torrino.sjmdsp.core.utils.SjmDspFileProvider;

import java.io.File;
import java.util.HashMap;

import ad.AdItem;

public class DownloaderCache {

    static public DownloaderCache instance ;

    public HashMap<String, ApkDownloader> cache;

    public final HashMap<String, ApkDownloader> getCache(){
        if (cache == null ) {
            cache = new HashMap<>();
        }
        return cache;
    }

    static public boolean isApkDownloaded(AdItem data){
        // Builds the same "dir/name.apk" path shape that ApkDownloader uses.
        String apkName = SjmDspFileProvider.getDownloadDir(null)+"/"+data.clickAction.apkFileName+".apk";
        return fileExists(apkName);
    }

    static public boolean fileExists(String path){
        try {
            File f=new File(path);
            if(!f.exists()){
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    static public DownloaderCache getInstance(){
        if (instance == null ) {
            // Double-checked creation, so the singleton is built at most once even when first
            // calls race.
            synchronized(DownloaderCache.class) {
                if (instance == null) {
                    instance = new DownloaderCache();
                }
            }
        }
        return instance;
    }

    static public ApkDownloader getOrCreate(AdItem data){
        if(data == null) {
            return null;
        }
        if(data.clickAction == null) {
            return null;
        }

        if(TextUtils.isEmpty(data.clickAction.apkUrl)){
            return null;
        }
        // Keyed by URL alone, so two ads with the same apkUrl share the downloader built from
        // whichever ad came first, including its apkFileName.
        String key = data.clickAction.apkUrl;
        DownloaderCache cache = getInstance();
        if(cache.getCache().containsKey(key)){
            return cache.getCache().get(key);
        } else {
            ApkDownloader p = new ApkDownloader(data);
            cache.getCache().put(key, p);
            return p;
        }
    }
    static public void removeCache(AdItem data){
        if(data == null) {
            return ;
        }
        if(data.clickAction == null) {
            return ;
        }

        if(TextUtils.isEmpty(data.clickAction.apkUrl)){
            return ;
        }
        String key = data.clickAction.apkUrl;
        DownloaderCache cache = getInstance();
        if(cache.getCache().containsKey(key)){
            cache.getCache().remove(key);
        }

    }
}
