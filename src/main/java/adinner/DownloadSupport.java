package adinner;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.novel.ad.VelroRaDetailTracker;
import download.NovelRequestBuilder;

/**
 * The download button of a download ad view: a click is reported and starts the download request.
 */
final class DownloadSupport {
    NovelRequestBuilder request;
    VelroRaInnerDownloadHelper helper;

    DownloadSupport(Context context, LinearLayout content, final VelroRaInnerBaseView<?> owner) {
        Button button = new Button(context);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VelroRaDetailTracker tracker = owner.clickListener;
                if (tracker != null) {
                    tracker.onButtonClick();
                }
                if (request != null) {
                    request.prepare();
                    request.start();
                }
            }
        });
        content.addView(button);
    }
}
