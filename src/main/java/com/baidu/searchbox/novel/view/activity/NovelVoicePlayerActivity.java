package com.baidu.searchbox.novel.view.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.reader.tts.widget.VoicePlayerAdView;

import app.book.BookInfo;
import novel.reader.voice.ReaderSession;
import novel.reader.voice.VoiceReaderController;
import novel.tts.control.TtsAdPresenter;
import novel.ui.handlers.VoicePlayerCloseAnimatorListener;
import novel.ui.handlers.VoicePlayerLayoutListener;
import voiceui.VoicePlayerView;

/**
 * The listen-to-book screen, opened with the book to read aloud ("book_info") and whether it is
 * a newly opened book ("key_open_new_book"). It shows the player bar and the recommended books,
 * becomes the session's player and, for a new book, starts reading it aloud. Back slides the
 * player down and closes the screen.
 */
public class NovelVoicePlayerActivity extends Activity {
    public BookInfo bookInfo;
    public boolean openNewBook;
    public boolean isFullScreen;
    public LinearLayout playerRootView;
    public VoicePlayerView playerView;
    public VoicePlayerAdView adView;
    public TtsAdPresenter adPresenter;

    public static View getPlayerRootView(NovelVoicePlayerActivity activity) {
        return activity.playerRootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookInfo = (BookInfo) getIntent().getSerializableExtra("book_info");
        openNewBook = getIntent().getBooleanExtra("key_open_new_book", false);
        isFullScreen = (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;

        RelativeLayout root = new RelativeLayout(this);
        playerRootView = new LinearLayout(this);
        playerRootView.setOrientation(LinearLayout.VERTICAL);
        playerView = new VoicePlayerView(this);
        adView = new VoicePlayerAdView(this);
        playerRootView.addView(playerView);
        playerRootView.addView(adView);
        root.addView(playerRootView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        playerRootView.getViewTreeObserver().addOnGlobalLayoutListener(new VoicePlayerLayoutListener(this));

        playerView.stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ReaderSession.getInstance().isPlaying()) {
                    VoiceReaderController.getInstance().pausePlayback();
                } else {
                    VoiceReaderController.getInstance().resumePlaying();
                }
            }
        });

        playerView.nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceReaderController.getInstance().nextPage();
            }
        });
        playerView.previousView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceReaderController.getInstance().previousPage();
            }
        });

        ReaderSession.getInstance().player = playerView;
        VoiceReaderController.getInstance().attachActivity(this);
        if (openNewBook && bookInfo != null) {
            ReaderSession.getInstance().setBookInfo(bookInfo);
            VoiceReaderController.getInstance().startVoice();
        }
        adPresenter = new TtsAdPresenter(adView);
        adView.setPresenter(adPresenter);
        adPresenter.f();
    }

    @Override
    public void onBackPressed() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(playerRootView, "translationY", 0f, playerRootView.getHeight());
        animator.setDuration(200L);
        animator.addListener(new VoicePlayerCloseAnimatorListener(this));
        animator.start();
    }

    /** Closes the screen; reading aloud goes on without it. */
    public void close() {
        if (ReaderSession.getInstance().player == playerView) {
            ReaderSession.getInstance().player = null;
        }
        finish();
    }
}
