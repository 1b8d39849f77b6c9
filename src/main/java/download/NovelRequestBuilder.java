package download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.NetworkUtils;
import runtime.AppContext;

/**
 * The download request of an ad's app: prepare picks the file, start and execute fetch the package
 * from its download URL on a worker thread, or hand a package already fetched to the installer.
 */
public class NovelRequestBuilder {
    public static final String TAG = "NovelRequestBuilder";
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    public final DownloadParams params;
    public File file;
    public volatile int state = STATE_IDLE;

    public NovelRequestBuilder(DownloadParams params) {
        this.params = params;
    }

    /** Picks the file the package goes to, named after the package (or the ad id). */
    public void prepare() {
        if (file != null) {
            return;
        }
        Context context = AppContext.getAppContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        String name = params.packageName != null && params.packageName.length() > 0
                ? params.packageName : String.valueOf(params.adId);
        file = new File(dir, name + ".apk");
        if (file.exists() && file.length() > 0) {
            state = STATE_DONE;
        }
    }

    public void start() {
        execute();
    }

    public void execute() {
        prepare();
        if (state == STATE_DONE) {
            install();
            return;
        }
        if (state == STATE_RUNNING || params.downloadUrl == null || params.downloadUrl.length() == 0) {
            return;
        }
        state = STATE_RUNNING;
        new Thread(new Runnable() {
            @Override
            public void run() {
                state = fetch() ? STATE_DONE : STATE_FAILED;
            }
        }, TAG).start();
    }

    public boolean fetch() {
        HttpURLConnection conn = null;
        File part = new File(file.getPath() + ".part");
        try {
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(params.downloadUrl).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part);
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
            out.close();
            in.close();
            return part.renameTo(file);
        } catch (Exception e) {
            Log.w(TAG, "download failed: " + e);
            part.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Opens the fetched package with the system installer, from the main thread. */
    public void install() {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkUtils.startActivitySafely(AppContext.getAppContext(), intent);
            }
        });
    }
}
