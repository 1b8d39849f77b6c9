/*
 * Runs once after the next layout pass. It divides the content's measured height by its line
 * height to get whole lines, and when max lines is still 7 it replaces 7 with that count. Counts
 * above 10 fall back to 7. It then unregisters itself and sets the stored text.
 */
package app.shelf.ui;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.novel.reader.widget.NovelPayPreviewTextView;

public class PayPreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NovelPayPreviewTextView textView;
    public final CharSequence text;

    public PayPreviewLayoutListener(NovelPayPreviewTextView textView, CharSequence text) {
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void onGlobalLayout() {
        int newHeight = NovelPayPreviewTextView.getContentView(textView).getMeasuredHeight();
        int lineHeight;
        if(newHeight != 0 && (lineHeight = NovelPayPreviewTextView.getContentView(textView).getLineHeight()) > 0) {
            int lines = newHeight / lineHeight;
            if(lines > 0 && NovelPayPreviewTextView.getMaxLines(textView) == 7) {
                // For example, 440 px at 40 px per line gives 11 lines and falls back to 7, while
                // 360 px gives 9 and keeps 9.
                if(lines > 10) {
                    lines = 7;
                }
                NovelPayPreviewTextView.setMaxLines(textView, lines);
            }
        }
        NovelPayPreviewTextView.getContentView(textView).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        NovelPayPreviewTextView.setContentText(textView, text);
    }
}
