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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.json.JSONObject;

import java.io.Serializable;

import app.book.BookInfo;
import app.chapter.ActivityInfo;
import app.command.guide.BonusGuideExtra;
import app.command.guide.TaskCompleteGuideExtra;
import app.command.history.ReadHistoryItem;
import app.novel.guide.AddClickListener;
import app.novel.guide.BackgroundAnimateUpdateListener;
import app.novel.guide.CloseActivityListener;
import app.novel.guide.GoBookshelfClickListener;
import app.novel.guide.NovelGuideHolder;
import app.novel.guide.CloseAdoptedPopupListener;
import app.novel.guide.InstallPopupCancelListener;
import app.novel.guide.NoAddClickListener;
import app.novel.guide.NovelGuideBookshelfListener;
import app.novel.guide.NovelGuideConfirmListener;
import app.novel.guide.NovelGuideDialogCloser;
import app.novel.guide.NovelGuideDismissCallback;
import app.novel.guide.NovelGuideDismissFinisher;
import app.novel.guide.NovelGuideExitListener;
import app.novel.guide.NovelGuideFinishClickListener;
import app.novel.guide.NovelGuideJumpListener;
import app.novel.guide.NovelGuideOkListener;
import app.novel.guide.NovelInstallCancelListener;
import app.novel.guide.NovelInstallConfirmListener;
import app.novel.guide.NovelInstallManager;
import app.novel.guide.NovelNewUserBonusView;
import app.novel.guide.NovelPayPopupController;
import app.novel.guide.OpenBookshelfClickListener;
import app.novel.guide.ShelfStatsCloseListener;
import app.novel.guide.ShelfStatusCloseListener;
import app.novel.guide.RewardDialogView;
import app.novel.model.DownloadInfo;
import app.novel.model.TtsAdInfo;
import app.novel.model.TtsMultiAdInfo;
import app.novel.model.TtsMultiRolesInfo;
import app.novel.model.TtsRewardInfo;
import app.novel.offline.NovelBookInfo;
import app.novel.offline.NovelUtility;
import data.RewardAdData;
import model.TtsJiliData;
import novel.novel.sdk.biz.main.sdk.NewUserBonusInfo;
import novel.shelf.NovelStatUtils;
import novel.reader.voice.VoiceReaderController;
import novel.tts.control.AdRewardCallback;
import novel.tts.control.MobileNetworkDialogCallback;
import novel.tts.control.TtsMultiRolesDialogCallback;
import novel.util.ClickThrottle;
import callback.SimpleCallback;
import ttscache.TtsMultiRolesCache;
import ttsreward.TtsRewardStore;
import ttsui.DialogCallback;
import novel.adauth.RuleAuthDialog;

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
    /** The read-aloud offer's callback (reward video or multi-role trial), told of each button and the close. */
    public DialogCallback dialogCallback;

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
                NovelBookInfo novelItem = book instanceof NovelBookInfo ? (NovelBookInfo) book
                        : book instanceof BookInfo ? new NovelBookInfo((BookInfo) book) : null;
                if (novelItem == null) {
                    return false;
                }
                guideCallback = NovelInstallManager.getInstance();
                boolean isRead = intent.getBooleanExtra("is_book_inited", false);
                String title = ((BookInfo) novelItem).name;
                addPanel(root, title, getString(R.string.novel_guide_add_to_shelf),
                        getString(R.string.novel_guide_add), new AddClickListener(this, novelItem, isRead),
                        getString(R.string.novel_guide_cancel), new NoAddClickListener(this, novelItem, isRead));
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
                addPanel(root, null, getString(R.string.novel_guide_stop_tts_for_shelf),
                        getString(R.string.novel_guide_ok), new NovelGuideBookshelfListener(this),
                        getString(R.string.novel_guide_cancel), new NovelGuideFinishClickListener(this));
                return true;
            case "add_to_book_shelf_success_dlg":
                // The book is on the shelf now: offer to go there or just close.
                addPanel(root, null, getString(R.string.novel_guide_added_to_shelf),
                        getString(R.string.novel_guide_go_to_shelf), new OpenBookshelfClickListener(this, true, false,
                                null, "addedtoshelf", null, null, null),
                        getString(R.string.novel_guide_close), new ShelfStatsCloseListener(this, true, null,
                                "addedtoshelf", null, null, null));
                return true;
            case "cloud_progress_dialog": {
                Object item = intent.getParcelableExtra("extra");
                if (!(item instanceof ReadHistoryItem)) {
                    return false;
                }
                dialog = new AlertDialog.Builder(this)
                        .setMessage(R.string.novel_guide_cloud_progress)
                        .setPositiveButton(R.string.novel_guide_jump, new NovelGuideJumpListener(this, (ReadHistoryItem) item))
                        .setNegativeButton(R.string.novel_guide_cancel, new NovelGuideExitListener(this))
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
                NewUserBonusInfo info;
                if (extra instanceof NewUserBonusInfo) {
                    // A page's offer, not claimed yet: the view's own close claims the coupon.
                    info = (NewUserBonusInfo) extra;
                } else if (extra instanceof BonusGuideExtra) {
                    BonusGuideExtra bonus = (BonusGuideExtra) extra;
                    // The claim succeeded: the one-day offer with the image the server gave.
                    info = new NewUserBonusInfo();
                    info.isOneDay = true;
                    info.imageUrl = bonus.hasImage ? bonus.imageUrl : null;
                } else {
                    return false;
                }
                NovelNewUserBonusView bonusView = new NovelNewUserBonusView(this);
                bonusView.setData(info);
                lifecycleCallback = bonusView;
                if (info.isOneDay) {
                    // The offer was claimed: its close only closes the popup.
                    bonusView.closeButton.setOnClickListener(new CloseAdoptedPopupListener(this));
                }
                root.addView(bonusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
                return true;
            }
            case "disallow_offline":
                dialog = new AlertDialog.Builder(this)
                        .setMessage(R.string.novel_guide_disallow_offline)
                        .setPositiveButton(R.string.novel_guide_ok, new CloseActivityListener(this))
                        .setOnDismissListener(new NovelGuideDismissFinisher(this))
                        .show();
                return true;
            case "add_shelf_short_cut_result_unknown":
                dialog = new AlertDialog.Builder(this)
                        .setMessage(R.string.novel_guide_shortcut_unknown)
                        .setPositiveButton(R.string.novel_guide_ok, new CloseActivityListener(this))
                        .setOnDismissListener(new NovelGuideDismissFinisher(this))
                        .show();
                return true;
            case "reward_ad_success_dialog": {
                Serializable data = intent.getSerializableExtra("reward_ad_data_info");
                RewardAdData reward = data instanceof RewardAdData ? (RewardAdData) data : null;
                if (reward == null) {
                    return false;
                }
                long minutes = NovelUtility.parseLongOrDefault(reward.value) / 60;
                dialog = new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.novel_guide_reward_ad_success, minutes))
                        .setPositiveButton(R.string.novel_guide_ok, new CloseActivityListener(this))
                        .setOnDismissListener(new NovelGuideDismissFinisher(this))
                        .show();
                return true;
            }
            case "buy_31_day_read_privilege_dlg": {
                // The texts of the offer come from the chapter's answer.
                JSONObject texts = jsonOf(intent.getStringExtra("extra"));
                if (texts == null) {
                    return false;
                }
                View panel = addPanel(root, texts.optString("buy_31_day_read_privilege_dlg_title"),
                        texts.optString("buy_31_day_read_privilege_dlg_desc"),
                        texts.optString("buy_31_day_read_privilege_dlg_btn_txt"), new NovelGuideFinishClickListener(this),
                        null, null);
                return panel != null;
            }
            case "buy_book_sale_bouns_dlg": {
                final ActivityInfo sale = new ActivityInfo(intent.getStringExtra("extra"));
                if (sale.rawJson == null) {
                    return false;
                }
                final NovelPayPopupController controller = new NovelPayPopupController(this);
                addPanel(root, sale.actName, sale.actSubtitle,
                        getString(R.string.novel_guide_buy), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.onPaySucceeded(sale);
                            }
                        },
                        getString(R.string.novel_guide_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.onPayCancelled();
                            }
                        });
                return true;
            }
            case "show_tts_jili_dialog": {
                Serializable data = intent.getSerializableExtra("ttsJiliData");
                if (!(data instanceof TtsJiliData)) {
                    return false;
                }
                TtsAdInfo adInfo = new TtsAdInfo();
                adInfo.flowInfo = TtsRewardStore.get(NovelUtility.getReaderCid());
                dialogCallback = new AdRewardCallback(adInfo);
                TtsRewardInfo flow = adInfo.flowInfo;
                String message = flow != null && !TextUtils.isEmpty(flow.content) ? flow.content
                        : getString(R.string.novel_guide_tts_jili, ((TtsJiliData) data).rewardTime / 60000L);
                addOfferPanel(root, flow != null ? flow.title : null, message, true);
                return true;
            }
            case "show_tts_multi_roles_dialog": {
                boolean canShowRewardAd = intent.getBooleanExtra("canShowRewardAd", false);
                TtsMultiAdInfo adInfo = new TtsMultiAdInfo();
                adInfo.data = TtsMultiRolesCache.cache.get(NovelUtility.getReaderCid());
                dialogCallback = new TtsMultiRolesDialogCallback(this, adInfo);
                TtsMultiRolesInfo roles = adInfo.data;
                String title = roles == null ? null : canShowRewardAd ? roles.rewardTitle : roles.vipTitle;
                String desc = roles == null ? null : canShowRewardAd ? roles.rewardDesc : roles.vipDesc;
                addOfferPanel(root, title, TextUtils.isEmpty(desc) ? getString(R.string.novel_guide_tts_multi_roles) : desc,
                        canShowRewardAd);
                return true;
            }
            case "guide_tts_id_mobile_network": {
                // Listening on a mobile network: the tone quality (or no more reminders); the close lets the start go on.
                dialogCallback = new MobileNetworkDialogCallback(new SimpleCallback<Object>() {
                    @Override
                    public void onSuccess(Object value) {
                        VoiceReaderController.getInstance().startFromCurrentBook();
                    }
                });
                View panel = addPanel(root, null, getString(R.string.novel_guide_tts_mobile_network),
                        getString(R.string.novel_guide_tts_standard_quality), new OfferClickListener(OfferClickListener.CONFIRM),
                        getString(R.string.novel_guide_cancel), new OfferClickListener(OfferClickListener.CANCEL));
                setButton(panel, R.id.novel_guide_panel_other, getString(R.string.novel_guide_tts_high_quality),
                        new OfferClickListener(OfferClickListener.VIP));
                CheckBox noMoreRemind = (CheckBox) panel.findViewById(R.id.novel_guide_panel_toggle);
                noMoreRemind.setVisibility(View.VISIBLE);
                noMoreRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        dialogCallback.onToggle(checked);
                    }
                });
                return true;
            }
            case "show_legal_append_download_ad_dlg": {
                Object ad = NovelStatUtils.getLegalAppendAd(true);
                Serializable book = intent.getSerializableExtra("bookinfo");
                if (!(ad instanceof DownloadInfo)) {
                    return false;
                }
                DownloadInfo download = (DownloadInfo) ad;
                BookInfo bookInfo = book instanceof BookInfo ? (BookInfo) book : null;
                boolean isInited = intent.getBooleanExtra("is_book_inited", false);
                guideCallback = NovelInstallManager.getInstance();
                dialog = new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.novel_guide_install_popup, download.appName))
                        .setPositiveButton(R.string.novel_guide_install,
                                new NovelInstallConfirmListener(this, download, bookInfo, isInited))
                        .setNegativeButton(R.string.novel_guide_cancel,
                                new NovelInstallCancelListener(this, bookInfo, isInited))
                        .setOnDismissListener(new NovelGuideDismissFinisher(this))
                        .show();
                return true;
            }
            case "show_illegal_append_download_ad_dlg": {
                DownloadInfo download = ClickThrottle.getDownloadAdConfig(false);
                if (download == null) {
                    return false;
                }
                String webUrl = intent.getStringExtra("webUrl");
                dialog = new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.novel_guide_install_popup, download.appName))
                        .setPositiveButton(R.string.novel_guide_install,
                                new NovelInstallConfirmListener(this, download, null, false))
                        .setNegativeButton(R.string.novel_guide_cancel, new InstallPopupCancelListener(this, webUrl))
                        .setOnDismissListener(new NovelGuideDismissCallback(this, webUrl))
                        .show();
                return true;
            }
            case "buy_free_ad_auth_rule_dlg": {
                // The full-screen rule guide of a reward with no text of its own: the rules, closed by its close.
                RuleAuthDialog ruleAuthDialog = new RuleAuthDialog();
                ruleAuthDialog.dialogData = new NovelGuideHolder(this);
                ruleAuthDialog.show(getFragmentManager(), guideType);
                return true;
            }
            case "shelf_position_guide":
                // Where the shelf is: go there or close.
                addPanel(root, null, getString(R.string.novel_guide_shelf_position),
                        getString(R.string.novel_guide_go_to_shelf), new GoBookshelfClickListener(this, false, null),
                        getString(R.string.novel_guide_close), new ShelfStatusCloseListener(this, false, null));
                return true;
            default:
                // A guide type with no view of its own closes the guide.
                return false;
        }
    }

    /**
     * Shows the guide panel (novel_float_guide_panel) with its texts; a button with no listener is not shown.
     */
    public View addPanel(FrameLayout root, CharSequence title, CharSequence message, CharSequence okText,
                         View.OnClickListener ok, CharSequence cancelText, View.OnClickListener cancel) {
        View panel = getLayoutInflater().inflate(R.layout.novel_float_guide_panel, root, false);
        TextView titleView = (TextView) panel.findViewById(R.id.novel_guide_panel_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        ((TextView) panel.findViewById(R.id.novel_guide_panel_message)).setText(message);
        setButton(panel, R.id.novel_guide_panel_ok, okText, ok);
        setButton(panel, R.id.novel_guide_panel_cancel, cancelText, cancel);
        root.addView(panel);
        return panel;
    }

    public static void setButton(View panel, int id, CharSequence text, View.OnClickListener listener) {
        Button button = (Button) panel.findViewById(id);
        if (listener == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * A read-aloud offer: watch a video (when offered), become a VIP, or cancel; each button tells the
     * offer's callback, then closes the guide.
     */
    public void addOfferPanel(FrameLayout root, String title, String message, boolean canWatchVideo) {
        View panel = addPanel(root, title, message, getString(R.string.novel_guide_watch_video),
                canWatchVideo ? new OfferClickListener(OfferClickListener.CONFIRM) : null,
                getString(R.string.novel_guide_cancel), new OfferClickListener(OfferClickListener.CANCEL));
        setButton(panel, R.id.novel_guide_panel_other, getString(R.string.novel_guide_vip),
                new OfferClickListener(OfferClickListener.VIP));
    }

    public class OfferClickListener implements View.OnClickListener {
        public static final int CONFIRM = 0;
        public static final int VIP = 1;
        public static final int CANCEL = 2;
        public final int which;

        public OfferClickListener(int which) {
            this.which = which;
        }

        @Override
        public void onClick(View v) {
            if (which == CONFIRM) {
                dialogCallback.onConfirm();
            } else if (which == VIP) {
                dialogCallback.onVipClick();
            } else {
                dialogCallback.onCancel();
            }
            finish();
        }
    }

    public static JSONObject jsonOf(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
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
        if (dialogCallback != null) {
            dialogCallback.onDismiss();
        }
        super.onDestroy();
    }
}
