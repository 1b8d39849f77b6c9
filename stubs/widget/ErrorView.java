// Stand-in for the lite reader's error view (widget.ErrorView, from the reader AAR): a message and a
// retry button laid over the reader; the retry reports to its listener by the kind of error shown.
package widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ErrorView extends LinearLayout {
    /** Kinds of error: the whole book failed to load, one chapter, one page. */
    public static final int TYPE_LOAD = 0;
    public static final int TYPE_CHAPTER = 1;
    public static final int TYPE_PAGE = 2;

    public interface OnErrorRetryListener {
        void onRetryLoad();

        void onRetryChapter();

        void onDismiss();

        void onShown();

        void onRetryPage();
    }

    public final TextView messageView;
    public final Button retryButton;
    public int errorType;
    public OnErrorRetryListener listener;

    public ErrorView(Context context, boolean night) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(night ? Color.rgb(0x1c, 0x1c, 0x1c) : Color.rgb(0xf5, 0xf0, 0xe6));
        messageView = new TextView(context);
        messageView.setTextColor(night ? Color.rgb(0x99, 0x99, 0x99) : Color.rgb(0x33, 0x33, 0x33));
        addView(messageView);
        retryButton = new Button(context);
        retryButton.setText("Retry");
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                if (listener == null) {
                    return;
                }
                if (errorType == TYPE_CHAPTER) {
                    listener.onRetryChapter();
                } else if (errorType == TYPE_PAGE) {
                    listener.onRetryPage();
                } else {
                    listener.onRetryLoad();
                }
                listener.onDismiss();
            }
        });
        addView(retryButton);
    }

    public void showError(int type) {
        errorType = type;
        messageView.setText(type == TYPE_CHAPTER ? "This chapter could not be loaded"
                : type == TYPE_PAGE ? "This page could not be loaded" : "The book could not be loaded");
        setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onShown();
        }
    }

    public void setOnErrorRetryListener(OnErrorRetryListener listener) {
        this.listener = listener;
    }
}
