package adinner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import app.novel.ad.VelroRaDetailTracker;
import runtime.AppContext;

/**
 * An inner (VelroRa) ad view of the reader: a title, a description and images in a column. The
 * tracker set with setAdClickListener hears the clicks on each part and the first show.
 */
@SuppressWarnings("unchecked")
public abstract class VelroRaInnerBaseView<T extends VelroRaInnerBaseView<T>> extends FrameLayout {
    public final boolean isOldAd;
    public boolean nightMode;
    public boolean paused;
    public VelroRaDetailTracker clickListener;
    public final LinearLayout content;
    public final TextView titleText;
    public final TextView descText;

    public VelroRaInnerBaseView(boolean isOldAd) {
        this(AppContext.get(), isOldAd);
    }

    public VelroRaInnerBaseView(Context context, boolean isOldAd) {
        super(context);
        this.isOldAd = isOldAd;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
        titleText = new TextView(context);
        descText = new TextView(context);
        content.addView(titleText);
        content.addView(descText);
        titleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onTitleClick();
                }
            }
        });
        descText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSubTitleClick();
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onHotAreaClick();
                }
            }
        });
    }

    public T setTitle(String title) {
        titleText.setText(title);
        return (T) this;
    }

    public T setDesc(String desc) {
        descText.setText(desc);
        return (T) this;
    }

    public T setAdClickListener(VelroRaDetailTracker listener) {
        clickListener = listener;
        return (T) this;
    }

    /** Adds an image slot that reports its clicks as image clicks. */
    protected NovelContainerImageView addImage() {
        NovelContainerImageView image = new NovelContainerImageView(getContext());
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onImageClick();
                }
            }
        });
        content.addView(image);
        return image;
    }

    protected static void show(NovelContainerImageView image, String url) {
        if (url != null && url.length() > 0) {
            image.setImageURI(url);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (clickListener != null) {
            clickListener.reportShow();
        }
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }
}
