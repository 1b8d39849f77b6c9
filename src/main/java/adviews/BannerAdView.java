package adviews;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import adparams.BannerParams;
import download.NovelRequestBuilder;
import runtime.AppContext;
import util.AdUtils;

/**
 * A banner of the reader's bottom bar: an image with a title and a text, and a download button
 * when the ad offers an app. It reports its show once when attached and its clicks through the
 * params it is bound to.
 */
public class BannerAdView extends LinearLayout implements View.OnClickListener {
    public final boolean legal;
    public final NovelContainerImageView imageView;
    public final TextView titleView;
    public final TextView textView;
    public final Button downloadButton;
    public BannerParams params;
    public NovelRequestBuilder downloadRequest;
    public AdUtils downloadViewManager;
    public boolean showReported;

    public BannerAdView(boolean legal, int imageWidth, int imageHeight) {
        super(AppContext.getContext());
        this.legal = legal;
        Context context = getContext();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#F5F1E8"));
        imageView = new NovelContainerImageView(context);
        addView(imageView, new LayoutParams(imageWidth, imageHeight));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#222222"));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#666666"));
        texts.addView(titleView);
        texts.addView(textView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        downloadButton = new Button(context);
        downloadButton.setVisibility(GONE);
        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadRequest != null) {
                    downloadRequest.start();
                }
            }
        });
        addView(downloadButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    public BannerAdView(boolean legal) {
        this(legal, 160, 120);
    }

    public BannerAdView setImage(String url, boolean useNativeDefaultImage) {
        if (!TextUtils.isEmpty(url)) {
            imageView.setImageURI(url);
        }
        return this;
    }

    public BannerAdView setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        return this;
    }

    public BannerAdView setText(String text) {
        textView.setText(text);
        return this;
    }

    /** A non-null request shows the download button, which starts it. */
    public BannerAdView setDownloadRequest(NovelRequestBuilder request) {
        this.downloadRequest = request;
        downloadButton.setText("下载");
        downloadButton.setVisibility(request != null ? VISIBLE : GONE);
        return this;
    }

    public BannerAdView bindParams(BannerParams params) {
        this.params = params;
        return this;
    }

    /** Whether the offered app may be downloaded; null lets it be. */
    public void setVelroRaDownloadViewManager(AdUtils manager) {
        this.downloadViewManager = manager;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!showReported && params != null) {
            showReported = true;
            params.onShow();
        }
    }

    @Override
    public void onClick(View v) {
        if (params != null) {
            params.onClick(v);
        }
    }
}
