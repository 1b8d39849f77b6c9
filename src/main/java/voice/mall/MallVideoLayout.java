/*
 * Full-screen video overlay for a mall product ad, inflated into its host activity and sharing
 * that activity's video player and debounce handler. startPlayback configures the player and posts
 * a progress task. As playback passes 5, 6 and 9 seconds, the task reveals the promotion and
 * introduction panels, recolors the buy button and plays slide or scale animations. The same task
 * keeps the countdown and skip button current. Near the end of the video it either lets playback
 * finish and shows skip, or pauses and calls jumpToLanding, which snapshots the current frame and
 * opens one of three landing activities chosen by page type.
 */
package voice.mall;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.xlx.speech.voicereadsdk.R;
import com.xlx.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.xlx.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.xlx.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.xlx.speech.voicereadsdk.component.animation.AnimationCreator;
import com.xlx.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.xlx.speech.voicereadsdk.media.audio.IAudioListener;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallBottomPopupLandingActivity;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallIntroduceActivity;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallLandingActivity;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallPopupLandingActivity;
import com.xlx.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.xlx.speech.voicereadsdk.ui.widget.XlxVoiceNotesLayout;

import java.io.File;
import java.math.BigDecimal;

import app.voice.ui.BitmapSaver;
import app.voice.ui.BuyPageOpener;
import app.voice.ui.ClickListenerBase;
import app.voice.ui.DebounceHandler;
import util.ToastUtil;
import report.DataReporter;
import event.EventTracker;

/**
 * 视频播放视图
 */
public class MallVideoLayout extends FrameLayout {

    /**
     * Host activity; it supplies the player, debounce handler, cache directory, replay flag and
     * play-time offset, and it launches the landing activities.
     */
    public SpeechVoiceTiktokMallIntroduceActivity activity;
    /**
     * 倒计时布局
     */
    public View countDownLayout;
    /**
     * 海报图
     */
    public ImageView posterImage;
    /**
     * 商品 logo
     */
    public ImageView goodsLogo;
    /**
     * 商品名称、商品描述
     */
    public TextView goodsName, goodsName2, goodsDesc;
    /**
     * 跳过按钮、倒计时文本
     */
    public TextView skipText, countDownText;
    /**
     * 倒计时分割线
     */
    public View countDownDivider;
    public TextureView playerView;
    /**
     * 视频宽高比容器
     */
    public AspectRatioFrameLayout ratioFrame;
    public IVideoPlayer player;
    public DebounceHandler progressTicker;
    /**
     * 广告标识动画
     */
    public View adIconAnim;
    /**
     * 静音按钮
     */
    public CheckBox muteBox;
    /**
     * 广告详情实体
     */
    public SingleAdDetailResult adDetail;
    /**
     * 购物车按钮，点击打开购买页
     */
    public View trolleyLayout;
    public TextView trolleyTip, trolleySubTip;

    /**
     * 当前执行的进度动画
     */
    public ValueAnimator animator;

    /**
     * 商品介绍布局
     */
    public View introduceLayout;
    public TextView introduceText;
    /**
     * 弹出的商品介绍
     */
    public View introduce3Layout;
    public ImageView goodsLogo3;
    public TextView goodsName3;
    public TextView introduce3Text;
    public TextView buy3Text;
    /**
     * 商品介绍背景
     */
    public View googleIntroBg;
    /**
     * 购买按钮
     */
    public View buyLayout;
    public TextView buyText;
    /**
     * 促销信息
     */
    public TextView promotionText;
    public View promotionLayout;
    public Group featureGroup;

    public MallVideoLayout(@NonNull SpeechVoiceTiktokMallIntroduceActivity context, @Nullable AttributeSet attrs) {
        this(context, null, 0);
    }

    public MallVideoLayout(@NonNull SpeechVoiceTiktokMallIntroduceActivity context,
                           @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = context;
        // Player and ticker are taken from the activity rather than created here, so this view
        // drives the same instances the activity owns.
        this.player = context.getVideoPlayer();
        this.progressTicker = context.getDebounceHandler();

        // Inflated with attachToRoot true so the layout's views become children of this frame;
        // initViews must run after this for findViewById to find them.
        LayoutInflater.from(context)
                .inflate(R.layout.xlx_voice_activity_video_mall, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initViews();
    }

    public final void initViews() {
        this.posterImage = findViewById(R.id.xlx_voice_iv_poster);
        this.countDownLayout = findViewById(R.id.xlx_voice_layout_count_down);
        this.notesLayout = findViewById(R.id.xlx_voice_notes);
        this.playerView = findViewById(R.id.xlx_voice_player_view);
        this.ratioFrame = findViewById(R.id.xlx_voice_ratio_frame);
        this.muteBox = findViewById(R.id.xlx_voice_cb_mute);
        // Checking the box mutes through the player; startPlayback sets the box from the player's
        // own state before playback begins.
        muteBox.setOnCheckedChangeListener((buttonView, isChecked) -> onMuteChanged(buttonView, isChecked));
        //获取产品logo
        this.goodsLogo = findViewById(R.id.xlx_voice_iv_goods_logo);
        //商品名称
        this.goodsName = findViewById(R.id.xlx_voice_tv_goods_name);
        //商品名称2
        this.goodsName2 = findViewById(R.id.xlx_voice_tv_goods_name2);
        //商品描述
        this.goodsDesc = findViewById(R.id.xlx_voice_tv_goods_desc);
        //商品介绍
        this.introduceText = findViewById(R.id.xlx_voice_tv_goods_introduce);
        //介绍背景
        this.googleIntroBg = findViewById(R.id.xlx_voice_iv_google_introduce_bg);
        //购物车
        this.trolleyLayout = findViewById(R.id.xlx_voice_layout_trolley);
        this.trolleyTip = findViewById(R.id.xlx_voice_tv_trolley_tip);
        this.trolleySubTip = findViewById(R.id.xlx_voice_tv_trolley_sub_tip);
        this.countDownText = findViewById(R.id.xlx_voice_tv_count_down);
        this.skipText = findViewById(R.id.xlx_voice_tv_skip);
        this.countDownDivider = findViewById(R.id.xlx_voice_count_down_divider);
        //直接购买按钮
        this.buyLayout = findViewById(R.id.xlx_voice_layout_buy);
        this.buyText = findViewById(R.id.xlx_voice_tv_buy);
        this.adIconAnim = findViewById(R.id.xlx_voice_iv_ad_icon_anim);

        //弹出的商品介绍
        this.introduce3Layout = findViewById(R.id.xlx_voice_layout_introduce3);
        this.goodsLogo3 = findViewById(R.id.xlx_voice_iv_goods_logo3);
        this.goodsName3 = findViewById(R.id.xlx_voice_tv_goods_name3);
        this.introduce3Text = findViewById(R.id.xlx_voice_tv_goods_introduce3);
        this.buy3Text = findViewById(R.id.xlx_voice_tv_buy3);

        //促销面板
        this.promotionLayout = findViewById(R.id.xlx_voice_layout_promotion);
        this.promotionText = findViewById(R.id.xlx_voice_tv_goods_promotion);
        this.introduceLayout = findViewById(R.id.xlx_voice_layout_introduce);
        this.featureGroup = findViewById(R.id.xlx_voice_gp_feature);

        // Records a skip event and leaves for the landing page; startPlayback may later replace
        // this listener with one that finishes the activity when the video fails.
        this.skipText.setOnClickListener(new ClickListenerBase() {
            @Override
            public void onSingleClick(View v) {
                EventTracker.track("video_skip_click");
                jumpToLanding();
            }
        });

        /* 打开购买页 */
        this.trolleyLayout.setOnClickListener(new ClickListenerBase() {
            @Override
            public void onSingleClick(View v) {
                openBuyPage(MallVideoLayout.this);
            }
        });
        // The buy button and the trolley lead to the same purchase page.
        this.buyLayout.setOnClickListener(new ClickListenerBase() {
            @Override
            public void onSingleClick(View v) {
                openBuyPage(MallVideoLayout.this);
            }
        });

        //弹窗关闭事件
        findViewById(R.id.xlx_voice_iv_close3).setOnClickListener(new ClickListenerBase() {
            @Override
            public void onSingleClick(View v) {
                // Closing the pop-up panel hides it completely and makes the goods name and
                // description visible again.
                introduce3Layout.setVisibility(View.GONE);
                //恢复商品名称和描述
                goodsName.setVisibility(View.VISIBLE);
                goodsDesc.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Static and reads layout.adDetail directly, so adDetail and its advertGoods must be set
     * before either purchase button is clicked. It reports app info and a "shopping_click" event,
     * then opens the page with the goods' buy URL type, URL, package names and uninstall tips.
     */
    public static void openBuyPage(MallVideoLayout layout) {
        DataReporter.reportAppInfo(BaseAppInfo.createFromSingleAdDetail(layout.adDetail));
        EventTracker.track("shopping_click");

        SpeechVoiceTiktokMallIntroduceActivity activity = layout.activity;
        SingleAdDetailResult advertPageDetail = layout.adDetail;
        BuyPageOpener.open(activity, advertPageDetail.logId,
                advertPageDetail.advertGoods.getBuyUrlType(),
                layout.adDetail.advertGoods.getBuyUrl(),
                layout.adDetail.advertGoods.getPackageNames(),
                layout.adDetail.advertGoods.getUnInstallTips());
    }

    /**
     * 跳转到落地页
     */
    public final void jumpToLanding() {
        // The overlay controls are hidden before leaving; only showViews brings them back.
        hideAllViews();

        //为0时暂停视频
        if (adDetail.advertGoods.getLandingPlayVideo() == 0) {
            player.pause();
        }

        // The snapshot is named after the log id and the current position in milliseconds, e.g.
        // log id "a1" at 4520 ms gives "a1-4520.jpg" in the cache directory, so different moments
        // get different files.
        File output = new File(activity.getCacheDir(), adDetail.logId + "-" + player.getCurrentPosition() + ".jpg");
        // TextureView.getBitmap copies the frame currently shown by the player view.
        Bitmap bitmap = playerView.getBitmap();
        // Page type 1 opens the full landing activity, 3 opens the bottom pop-up, and every other
        // value opens the pop-up landing; all three receive the ad, the saved frame and the replay
        // flag, and use request code 976.
        if (adDetail.advertGoods.getPageType() == 1) {
            Intent intent = new Intent(activity, SpeechVoiceTiktokMallLandingActivity.class);
            intent.putExtra("data", adDetail);
            intent.putExtra("EXTRA_BACKGROUND_FILE", BitmapSaver.save(bitmap, output));
            intent.putExtra("EXTRA_FROM_REPLAY", activity.fromReplay);
            activity.startActivityForResult(intent, 976);
        } else if (adDetail.advertGoods.getPageType() == 3) {
            Intent intent = new Intent(activity, SpeechVoiceTiktokMallBottomPopupLandingActivity.class);
            intent.putExtra("data", adDetail);
            intent.putExtra("EXTRA_BACKGROUND_FILE", BitmapSaver.save(bitmap, output));
            intent.putExtra("EXTRA_FROM_REPLAY", activity.fromReplay);
            activity.startActivityForResult(intent, 976);
        } else {
            Intent intent = new Intent(activity, SpeechVoiceTiktokMallPopupLandingActivity.class);
            intent.putExtra("data", adDetail);
            intent.putExtra("EXTRA_BACKGROUND_FILE", BitmapSaver.save(bitmap, output));
            intent.putExtra("EXTRA_FROM_REPLAY", activity.fromReplay);
            activity.startActivityForResult(intent, 976);
        }
        // 淡入淡出过渡
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * INVISIBLE rather than GONE keeps each view's space, so the layout does not shift; the
     * poster, buy button and feature group are left as they are.
     */
    public final void hideAllViews() {
        countDownLayout.setVisibility(View.INVISIBLE);
        adIconAnim.setVisibility(View.INVISIBLE);
        notesLayout.setVisibility(View.INVISIBLE);
        muteBox.setVisibility(View.INVISIBLE);
        googleIntroBg.setVisibility(View.INVISIBLE);
        promotionLayout.setVisibility(View.INVISIBLE);
        introduceLayout.setVisibility(View.INVISIBLE);
        trolleyLayout.setVisibility(View.INVISIBLE);
        goodsName.setVisibility(View.INVISIBLE);
        goodsDesc.setVisibility(View.INVISIBLE);
        introduce3Layout.setVisibility(View.INVISIBLE);
    }

    // 已展示到的进度阶段
    public int progressStage = 0;

    /**
     * 展示所有视图
     */
    public void showViews() {
        // The poster stays up until the player reports it is ready, which hides it.
        posterImage.setVisibility(VISIBLE);
        // Everything is hidden first and only the base set is shown again, so the promotion,
        // introduction and pop-up panels start hidden for the playback timeline to reveal.
        hideAllViews();
        countDownLayout.setVisibility(VISIBLE);
        adIconAnim.setVisibility(VISIBLE);
        notesLayout.setVisibility(VISIBLE);
        muteBox.setVisibility(VISIBLE);
        googleIntroBg.setVisibility(VISIBLE);
        trolleyLayout.setVisibility(VISIBLE);
        goodsName.setVisibility(View.VISIBLE);
        goodsDesc.setVisibility(View.VISIBLE);
        // The stage goes back to 0 so the 5, 6 and 9 second steps run again on the next playback.
        progressStage = 0;
    }

    public XlxVoiceNotesLayout notesLayout;

    public void startPlayback() {
        // The countdown shows, while skip and its divider stay hidden until the skip show time is
        // reached.
        countDownText.setVisibility(VISIBLE);
        countDownDivider.setVisibility(GONE);
        skipText.setVisibility(GONE);
        // Setting the box fires onMuteChanged only when the state differs, and then passes the
        // player's own mute flag back to it, so the current state is kept.
        muteBox.setChecked(player.isMute());

        player.setRepeatMode(1);

        AdvertGoodsInfo advertGoods = adDetail.advertGoods;
        /**
         * 跳过按钮的显示时间
         */
        BigDecimal videoJumpShowTime = new BigDecimal(advertGoods.getVideoJumpShowTime());
        //视频播放出错的处理
        player.setAudioListener(new IAudioListener() {
            @Override
            public void playReady() {
                posterImage.setVisibility(GONE);
            }

            @Override
            public void playEnd(int playStatus) {
                // Any non-zero status counts as failure. If skip is already visible it keeps its
                // jump-to-landing action; otherwise it becomes a "关闭" button that finishes the
                // activity, replacing the listener set in initViews.
                if (playStatus != 0) {
                    ToastUtil.show("视频加载失败", false);
                    countDownLayout.setVisibility(VISIBLE);
                    if (skipText.getVisibility() != View.VISIBLE) {
                        skipText.setVisibility(VISIBLE);
                        countDownText.setVisibility(GONE);
                        skipText.setText("关闭");
                        skipText.setOnClickListener(new ClickListenerBase() {
                            @Override
                            public void onSingleClick(View v) {
                                MallVideoLayout.this.activity.finish();
                            }
                        });
                    }
                }
            }
        });
        // Each run reads the duration and position from the player and does nothing until the
        // duration is positive.
        progressTicker.postDebounced(new Runnable() {
            @Override
            public void run() {
                if (player.getDuration() > 0) {
                    // Times become seconds with three decimals, e.g. a 15000 ms duration gives
                    // 15.000 and a 9500 ms position gives 9.500; currentShow adds playTimeOffset
                    // first, so 9500 ms with an offset of 2000 gives 11.500.
                    BigDecimal totalBig = new BigDecimal(player.getDuration()).divide(BigDecimal.valueOf(1000), 3, BigDecimal.ROUND_HALF_DOWN);
                    BigDecimal currentMillis = new BigDecimal(player.getCurrentPosition()).divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);
                    BigDecimal currentShow = new BigDecimal(player.getCurrentPosition()).add(BigDecimal.valueOf(activity.playTimeOffset)).divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);

                    //按播放进度切换视图动画
                    if (currentMillis.compareTo(BigDecimal.valueOf(9)) > 0 && progressStage < 3) {
                        if (adDetail.advertGoods.getBuyBtnAnimatorType() == 1) {
                            progressStage = 3;
                            //隐藏商品名称和描述
                            goodsName.setVisibility(GONE);
                            goodsDesc.setVisibility(GONE);

                            featureGroup.setVisibility(VISIBLE);
                            //设置介绍背景为半透明黑色
                            introduceLayout.setBackgroundResource(R.drawable.xlx_voice_bg_black_a15_r8);
                            //水平弹入动画
                            animator = ValueAnimator.ofFloat(-introduceLayout.getWidth(), 80, -60, 40, 0);
                            animator.setDuration(1200);

                            // A factor of 0.5 gives a gentler deceleration than
                            // DecelerateInterpolator's default of 1.0.
                            animator.setInterpolator(new DecelerateInterpolator(0.5f));
                            animator.addUpdateListener(new TranslateXListener(MallVideoLayout.this));
                            animator.start();
                        } else {
                            //弹出商品介绍并缩放
                            progressStage = 3;
                            introduce3Layout.setVisibility(VISIBLE);
                            // The pop-up panel grows from 0 to full size in 800 ms on both axes
                            // through ScaleListener, and EvaMaterialCallback is also registered
                            // for the animator's lifecycle events.
                            animator = ValueAnimator.ofFloat(0, 1);
                            animator.setDuration(800);
                            animator.addUpdateListener(new ScaleListener(MallVideoLayout.this));
                            animator.addListener(new EvaMaterialCallback(MallVideoLayout.this));
                            animator.start();
                        }
                    } else if (currentMillis.compareTo(BigDecimal.valueOf(6)) > 0 && progressStage < 2) {
                        // Stage 2 only changes the buy button's background.
                        progressStage = 2;
                        buyLayout.setBackgroundResource(R.drawable.xlx_voice_bg_ff3360_a30_r5);
                    } else if (currentMillis.compareTo(BigDecimal.valueOf(5)) > 0 && progressStage < 1) {
                        progressStage = 1;
                        buyLayout.setBackgroundResource(R.drawable.xlx_voice_bg_black_a30_r5);

                        // Stage 1 reveals the promotion and introduction panels, hides the feature
                        // group and trolley, and drops both panels from 300 px above into place
                        // over 500 ms; the introduction background is cleared here and set again
                        // in stage 3 when the buy animator type is 1.
                        promotionLayout.setVisibility(VISIBLE);
                        introduceLayout.setVisibility(VISIBLE);

                        featureGroup.setVisibility(GONE);
                        trolleyLayout.setVisibility(GONE);
                        introduceLayout.setBackground(null);

                        animator = ValueAnimator.ofFloat(-300, 0);
                        animator.setDuration(500);
                        animator.addUpdateListener(new TranslateYListener(MallVideoLayout.this));
                        animator.start();
                    }

                    /**
                     * 即将播放完成
                     */
                    if (totalBig.subtract(currentMillis).compareTo(BigDecimal.valueOf(0.2)) < 0) {
                        boolean canPlayEnd = adDetail.advertGoods.getPlayType() == 1;
                        if (!canPlayEnd) {
                            player.pause();
                            progressTicker.cancelPending();

                            jumpToLanding();
                            return;
                        }

                        progressTicker.cancelPending();
                        skipText.setVisibility(VISIBLE);
                        countDownText.setVisibility(GONE);
                        countDownDivider.setVisibility(GONE);
                    } else {
                        // Skip and its divider appear once currentShow reaches the skip time, and
                        // nothing in this branch hides them again.
                        if (currentShow.compareTo(videoJumpShowTime) >= 0) {
                            skipText.setVisibility(VISIBLE);
                            countDownDivider.setVisibility(VISIBLE);
                        }
                        //剩余秒数
                        int showTime = totalBig.subtract(currentShow).add(BigDecimal.valueOf(1)).intValue();
                        if (showTime > 0) {
                            countDownText.setText(showTime + "s");
                        } else {
                            countDownDivider.setVisibility(GONE);
                            countDownText.setVisibility(GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * 静音、关闭静音
     */
    private void onMuteChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox state goes straight to the player as a device-level mute.
        player.setDeviceMuted(isChecked);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //启动音符动画
        notesLayout.post(notesLayout::startNotes);
        //加载icon旋转动画广告标识动画
        AnimationCreator.createRotationAnimation(adIconAnim, 5000);
        // Any stage animation left over from an earlier attachment is cancelled and dropped, so it
        // does not keep moving panels after the view is reattached.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
