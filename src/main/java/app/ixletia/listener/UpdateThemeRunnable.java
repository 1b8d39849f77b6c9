/*
 * Restyles and refills the reader's chapter title bar and chapter ad area for the current theme
 * and page. It first colors the title, ad text and ad container from the active controller and
 * night mode. Then, in flip or scroll mode, it picks a chapter, sets its title, resets the title
 * bar scroll state and fills the ad text and day or night image. Last, it binds a listener that
 * opens the chapter's link. A non-negative position overrides the page's chapter, and any
 * exception is caught and printed.
 */
package app.ixletia.listener;

import android.graphics.Color;
import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import book.ChapterInfo;
import model.BookModel;
import app.reader.controller.ReaderController;

import app.reader.menu.AppState;
import app.reader.menu.ImageUriSetter;
import session.SessionState;

public class UpdateThemeRunnable implements Runnable {
    public final LiteReaderView view;
    public final int position;

    public UpdateThemeRunnable(LiteReaderView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            // The cast expects the session's current object to be a ReaderController; if it is
            // not, the exception is caught below and nothing further is updated.
            ReaderController readerController = (ReaderController) SessionState.current;
            if (readerController != null) {
                // Title and ad text take the controller's background color, while the container
                // takes the app's separate ad background color.
                LiteReaderView.getChapterTitleView(view).setBackgroundColor(readerController.getBackgroundColor());
                LiteReaderView.getAdTextView(view).setBackgroundColor(readerController.getBackgroundColor());
                LiteReaderView.getAdContainer(view).setBackgroundColor(AppState.getAdBackgroundColor(view.getContext()));

                // Night mode uses the controller's text color; day mode uses a fixed #8a000000,
                // which is black at alpha 0x8a, about 54% opacity.
                if (AppState.isNightMode()) {
                    LiteReaderView.getChapterTitleView(view).setTextColor(readerController.getTextColor());
                    LiteReaderView.getAdTextView(view).setTextColor(readerController.getTextColor());

                } else {
                    LiteReaderView.getChapterTitleView(view).setTextColor(Color.parseColor("#8a000000"));
                    LiteReaderView.getAdTextView(view).setTextColor(Color.parseColor("#8a000000"));
                }

            }
            // Flip mode reads the chapter from the flip page item, and scroll mode reads it from
            // the current item.
            if (LiteReaderView.isFlipMode(view)) {
                // Flip mode also needs a current item, although the chapter comes from the flip
                // page item.
                if (LiteReaderView.getFlipPageItem(view) == null || LiteReaderView.getChapterTitleView(view) == null || LiteReaderView.getCurrentItem(view) == null) {
                    return;
                }

                BookModel book = AppState.getBookModel();
                if (book == null) {
                    return;
                }

                String chapterTitle = book.getChapterTitle(LiteReaderView.getFlipPageItem(view).chapterIndex);
                ChapterInfo chapter_info = book.getChapterInfo(LiteReaderView.getFlipPageItem(view).chapterIndex);
                // A position of 0 or more is used as a chapter index. Example: position 12 shows
                // chapter 12's title and info even while the flip page is in chapter 11; -1 keeps
                // the page's chapter.
                if (position >= 0) {
                    chapterTitle = book.getChapterTitle(position);
                    chapter_info = book.getChapterInfo(position);
                }
                LiteReaderView.getChapterTitleView(view).setText(chapterTitle);
                LiteReaderView.getTitleBar(view).setScrollState(0);

                // The ad area is filled and made clickable only when the chapter has non-empty
                // text; otherwise the previous text, image and listener stay.
                if (chapter_info != null && !TextUtils.isEmpty(chapter_info.text)) {
                    // Text longer than 8 characters is cut to its first 7 plus an ellipsis.
                    // Example: a 10-character text shows 7 characters and the dots, while an
                    // 8-character text shows in full.
                    if (chapter_info.text.length() > 8) {
                        LiteReaderView.getAdTextView(view).setText(chapter_info.text.substring(0, 7) + "...");
                    } else {
                        LiteReaderView.getAdTextView(view).setText(chapter_info.text);
                    }
                    if (LiteReaderView.getAdImageView(view) != null) {
                        if (AppState.isNightMode()) {
                            // The image changes only when the view accepts a URI and this mode's
                            // URL is non-empty; otherwise the old image stays.
                            if((LiteReaderView.getAdImageView(view)) instanceof ImageUriSetter && !TextUtils.isEmpty(chapter_info.nightImageUrl)) {
                                ((ImageUriSetter)LiteReaderView.getAdImageView(view)).setImageURI(chapter_info.nightImageUrl);
                            }
                        } else {
                            if((LiteReaderView.getAdImageView(view)) instanceof ImageUriSetter && !TextUtils.isEmpty(chapter_info.dayImageUrl)) {
                                ((ImageUriSetter)LiteReaderView.getAdImageView(view)).setImageURI(chapter_info.dayImageUrl);
                            }
                        }
                    }
                    final String url = chapter_info.linkUrl;
                    // The listener holds this runnable, so a click reports this run's view and
                    // position.
                    LiteReaderView.getAdContainer(view).setOnClickListener(new AdClickListener(this, url));
                }
            } else {
                // In scroll mode a missing current item is recovered by asking the adapter which
                // item is current in the list view, and the result is stored on the view.
                if (LiteReaderView.getCurrentItem(view) == null) {
                    if (LiteReaderView.getAdapter(view) != null) {
                        LiteReaderView.setCurrentItem(view, LiteReaderView.getAdapter(view).findCurrentItem(LiteReaderView.getRecyclerView(view)));
                    }
                }
                if (LiteReaderView.getChapterTitleView(view) == null || LiteReaderView.getCurrentItem(view) == null) {
                    return;
                }
                BookModel book = AppState.getBookModel();
                if (book == null) {
                    return;
                }

                String chapterTitle = LiteReaderView.getCurrentItem(view) != null ? book.getChapterTitle(LiteReaderView.getCurrentItem(view).chapterIndex) : null;
                ChapterInfo chapter_info = LiteReaderView.getCurrentItem(view) != null ? book.getChapterInfo(LiteReaderView.getCurrentItem(view).chapterIndex) : null;
                // As in flip mode, a non-negative position replaces the current item's chapter as
                // the chapter shown.
                if (position >= 0) {
                    chapterTitle = book.getChapterTitle(position);
                    chapter_info = book.getChapterInfo(position);
                }
                LiteReaderView.getChapterTitleView(view).setText(chapterTitle);
                LiteReaderView.getTitleBar(view).setScrollState(0);

                if (chapter_info != null && !TextUtils.isEmpty(chapter_info.text)) {
                    // The same cut to 7 characters plus an ellipsis applies as in flip mode.
                    if (chapter_info.text.length() > 8) {
                        LiteReaderView.getAdTextView(view).setText(chapter_info.text.substring(0, 7) + "...");
                    } else {
                        LiteReaderView.getAdTextView(view).setText(chapter_info.text);
                    }
                    if (LiteReaderView.getAdImageView(view) != null) {
                        if (AppState.isNightMode()) {
                            if ((LiteReaderView.getAdImageView(view)) instanceof ImageUriSetter && !TextUtils.isEmpty(chapter_info.nightImageUrl)) {
                                ((ImageUriSetter)LiteReaderView.getAdImageView(view)).setImageURI(chapter_info.nightImageUrl);
                            }
                        } else {
                            if ((LiteReaderView.getAdImageView(view)) instanceof ImageUriSetter && !TextUtils.isEmpty(chapter_info.dayImageUrl)) {
                                ((ImageUriSetter)LiteReaderView.getAdImageView(view)).setImageURI(chapter_info.dayImageUrl);
                            }
                        }
                    }
                    final String url = chapter_info.linkUrl;
                    // Scroll mode binds ChapterClickListener, which makes the same onAdClick call
                    // as the flip-mode listener.
                    LiteReaderView.getAdContainer(view).setOnClickListener(new ChapterClickListener(this, url));
                }
            }
        } catch (Exception e) {
            // Views updated before the failure keep their new values.
            e.printStackTrace();
        }
    }
}
