/*
 * Downloads url to the file at path through x.http().get and passes start, progress, success and
 * error events to a DownloadListener. Every callback checks the listener for null, so a download
 * also runs without one. Cancellation and finish events are ignored.
 */
package app.download2;

import java.io.File;

import app.reader.listener.HttpRequest;
import sjm.xuitls.common.Callback;
import sjm.xuitls.ex.HttpException;
import sjm.xuitls.x;

public class FileDownloader {
    public String url;
    public String path;
    public DownloadListener listener;

    public FileDownloader(String url, String path, DownloadListener listener) {
        this.url = url;
        this.path = path;
        this.listener = listener;
    }

    public void startDownload() {
        HttpRequest request = new HttpRequest(url);
        request.setSaveFilePath(path);
        x.http().get(request, new Callback.ProgressCallback<File>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void d() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (listener != null) {
                    listener.onProgress(total, current, isDownloading);
                }
            }

            @Override
            public void onSuccess(File result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null) {
                    // isDownloadActive always returns true, so only the exception type decides the
                    // branch. A non-HttpException gives onError(null, …), and an HttpException is
                    // cast and passed on with a different message.
                    if (isDownloadActive(FileDownloader.this) && !(ex instanceof HttpException)) {
                        listener.onError(null, "其他请求错误");
                    } else {
                        listener.onError((HttpException) ex, "网络错误");
                    }
                }
            }

            @Override
            public void k() {
            }

            @Override
            public void onFinished() {
            }

        });
    }

    /**
     * Delegates to isActive, which always returns true.
     */
    public static boolean isDownloadActive(FileDownloader self) {
        return self.isActive();
    }

    public final boolean isActive() {
        return true;
    }

    /**
     * Receives download events; onError's exception is null when the failure was not an
     * HttpException.
     */
    public interface DownloadListener {
        /**
         * 开始
         */
        void onStart();

        /**
         * 更新进度
         */
        void onProgress(long total, long current, boolean isDownloading);

        /**
         * 下载成功
         *
         * @param result 缓存文件
         */
        void onSuccess(File result);

        /**
         * 下载错误
         *
         * @param ex  有可能为空
         * @param msg 消息
         */
        void onError(HttpException ex, String msg);
    }
}
