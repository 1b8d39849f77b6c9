package com.baidu.searchbox.discovery.novel.guide;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import java.io.Serializable;

import app.book.BookInfo;
import app.command.guide.BonusGuideExtra;
import app.command.guide.TaskCompleteGuideExtra;
import app.command.history.ReadHistoryItem;
import app.novel.guide.AddClickListener;
import app.novel.guide.BackgroundAnimateUpdateListener;
import app.novel.guide.CloseAdoptedPopupListener;
import app.novel.guide.NoAddClickListener;
import app.novel.guide.NovelGuideBookshelfListener;
import app.novel.guide.NovelGuideConfirmListener;
import app.novel.guide.NovelGuideDialogCloser;
import app.novel.guide.NovelGuideExitListener;
import app.novel.guide.NovelGuideFinishClickListener;
import app.novel.guide.NovelGuideJumpListener;
import app.novel.guide.NovelGuideOkListener;
import app.novel.guide.NovelInstallManager;
import app.novel.guide.OpenBookshelfClickListener;
import app.novel.guide.ShelfStatsCloseListener;
import app.novel.guide.RewardDialogView;
import app.novel.offline.NovelBookInfo;
import app.novel.offline.NovelUtility;

/**
 * Transparent host for the guide popups. The popup is chosen by the "guide_type" extra; its data comes
 * in "extra" (or "bookinfo"), and "is_fullscreen" keeps the reader's full screen under the popup.
 */
public class NovelFloatGuideActivity extends Activity {
    public static final String TAG = "NovelFloatGuideActivity";

    /**
     * A guide that must be told when its host pauses, resumes or goes away.
     */
    public interface GuideCallback {
        void dismiss(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityResumed(Activity activity);
    }

    /**
     * A popup view that follows its host's life.
     */
    public interface LifecycleCallback {
        void onActivityCreated(Activity activity);

        void onActivityDestroyed(Activity activity);

        void onActivityResumed(Activity activity);
    }

    public String guideType;
    public GuideCallback guideCallback;
    public LifecycleCallback lifecycleCallback;
    public AlertDialog dialog;

    public static boolean isLiteMode(Activity activity) {
        return NovelUtility.isLiteMode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("is_fullscreen", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        guideType = intent.getStringExtra("guide_type");
        if (!showGuide(intent, root)) {
            finish();
            return;
        }
        if (lifecycleCallback != null) {
            lifecycleCallback.onActivityCreated(this);
        }
        // Darkens the screen behind the popup.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200L);
        animator.addUpdateListener(new BackgroundAnimateUpdateListener(this, new ArgbEvaluator()));
        animator.start();
    }

    /**
     * Builds the popup of guideType into root; false when the type or its data is unknown.
     */
    public boolean showGuide(Intent intent, FrameLayout root) {
        if (TextUtils.isEmpty(guideType)) {
            return false;
        }
        Serializable extra = intent.getSerializableExtra("extra");
        switch (guideType) {
            case "add_to_shelf_dlg": {
                Serializable book = intent.getSerializableExtra("bookinfo");
                NovelBookInfo novelItem = book instanceof NovelBookInfo ? (NovelBookInfo) book : null;
                if (novelItem == null) {
                    return false;
                }
                guideCallback = NovelInstallManager.getInstance();
                boolean isRead = intent.getBooleanExtra("is_book_inited", false);
                String title = ((BookInfo) novelItem).title;
                addPanel(root, title, "add_to_shelf",
                        "add", new AddClickListener(this, novelItem, isRead),
                        "cancel", new NoAddClickListener(this, novelItem, isRead));
                return true;
            }
            case "new_act_task_adopt_dlg": {
                String data = intent.getStringExtra("extra");
                if (TextUtils.isEmpty(data)) {
                    return false;
                }
                root.addView(new RewardDialogView(this, data));
                return true;
            }
            case "stop_tts_for_goto_book_shelf_dlg":
                addPanel(root, null, "stop_tts_for_goto_book_shelf",
                        "ok", new NovelGuideBookshelfListener(this),
                        "cancel", new NovelGuideFinishClickListener(this));
                return true;
            case "add_to_book_shelf_success_dlg":
                // The book is on the shelf now: offer to go there or just close.
                addPanel(root, null, "addedtoshelf",
                        "go_to_shelf", new OpenBookshelfClickListener(this, true, false, null, "addedtoshelf",
                                null, null, null),
                        "close", new ShelfStatsCloseListener(this, true, null, "addedtoshelf", null, null, null));
                return true;
            case "cloud_progress_dialog": {
                Object item = intent.getParcelableExtra("extra");
                if (!(item instanceof ReadHistoryItem)) {
                    return false;
                }
                dialog = new AlertDialog.Builder(this)
                        .setMessage("cloud_progress")
                        .setPositiveButton("ok", new NovelGuideJumpListener(this, (ReadHistoryItem) item))
                        .setNegativeButton("cancel", new NovelGuideExitListener(this))
                        .setOnDismissListener(new NovelGuideDialogCloser(this))
                        .show();
                return true;
            }
            case "complete_new_user_task": {
                if (!(extra instanceof TaskCompleteGuideExtra)) {
                    return false;
                }
                TaskCompleteGuideExtra task = (TaskCompleteGuideExtra) extra;
                dialog = new AlertDialog.Builder(this)
                        .setTitle(task.title)
                        .setMessage(task.bonusDescription)
                        .setPositiveButton(task.leftBtnDescription, new NovelGuideConfirmListener(this, task.leftBtnCmd))
                        .setNegativeButton(task.rightBtnDescription, new NovelGuideOkListener(this))
                        .setOnDismissListener(new NovelGuideDialogCloser(this))
                        .show();
                return true;
            }
            case "new_user_bonus": {
                if (!(extra instanceof BonusGuideExtra)) {
                    return false;
                }
                BonusGuideExtra bonus = (BonusGuideExtra) extra;
                addPanel(root, null, "1days_adopted_popup",
                        "close", new CloseAdoptedPopupListener(this), null, null);
                if (bonus.hasImage && !TextUtils.isEmpty(bonus.imageUrl)) {
                    NovelContainerImageView image = new NovelContainerImageView(this);
                    image.setImageURI(bonus.imageUrl);
                    ((ViewGroup) root.getChildAt(0)).addView(image, 0);
                }
                return true;
            }
            default:
                // Other guides show a plain notice with one button that closes the guide.
                dialog = new AlertDialog.Builder(this)
                        .setMessage(guideType)
                        .setPositiveButton("ok", new NovelGuideOkListener(this))
                        .setOnDismissListener(new NovelGuideDialogCloser(this))
                        .show();
                return true;
        }
    }

    public void addPanel(FrameLayout root, String title, String message, String okText, View.OnClickListener ok,
                         String cancelText, View.OnClickListener cancel) {
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(this);
            titleView.setText(title);
            panel.addView(titleView);
        }
        TextView messageView = new TextView(this);
        messageView.setText(message);
        panel.addView(messageView);
        Button okButton = new Button(this);
        okButton.setText(okText);
        okButton.setOnClickListener(ok);
        panel.addView(okButton);
        if (cancel != null) {
            Button cancelButton = new Button(this);
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(cancel);
            panel.addView(cancelButton);
        }
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (guideCallback != null) {
            guideCallback.onActivityResumed(this);
        }
        if (lifecycleCallback != null) {
            lifecycleCallback.onActivityResumed(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (guideCallback != null) {
            guideCallback.onActivityPaused(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        if (guideCallback != null) {
            guideCallback.dismiss(this);
        }
        if (lifecycleCallback != null) {
            lifecycleCallback.onActivityDestroyed(this);
        }
        super.onDestroy();
    }
}
