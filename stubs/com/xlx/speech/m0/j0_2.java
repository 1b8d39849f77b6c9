// Stands in for the outside voice-ad SDK (com.xlx.speech; obfuscated name j0_2): watches an app download and
// tells its b_2 of pause a(), progress a(int), install a(String) and reset b().
package com.xlx.speech.m0;

import com.xlx.speech.download.DownloadHelper;

public class j0_2 implements DownloadHelper.DownloadListener {
    public interface b_2 {
        void a();

        void a(int progress);

        void a(String packageName);

        void b();
    }

    public final b_2 listener;

    public j0_2(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onPause() {
        listener.a();
    }

    @Override
    public void onComplete() {
        listener.b();
    }

    @Override
    public void onProgress(int progressPct) {
        listener.a(progressPct);
    }

    @Override
    public void onInstalled(String packageName) {
        listener.a(packageName);
    }
}
