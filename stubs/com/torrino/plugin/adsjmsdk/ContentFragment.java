// Stand-in for the SJM SDK plugin's ContentFragment (short video content feed). No content network
// is reachable here: loading reports "no ad" through the listener.
package com.torrino.plugin.adsjmsdk;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmContentAdListener;

public class ContentFragment extends Fragment {
    public void loadContent(final String posId, final SjmContentAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSjmAdError(new SjmAdError(SjmAdError.NO_AD, "no content for " + posId));
                }
            }
        });
    }
}
