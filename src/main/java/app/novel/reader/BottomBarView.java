/*
 * Builds and runs the reader's bottom activity bar as one shared instance. The constructor
 * inflates its layout once, and text, icons, text colors and display state are changed by posting
 * tasks to the main thread. pulseIcon uses a view animation, while bounceIcon uses an animator set
 * whose listener starts the scrolling text and cross-fades to it. A click acts on the current
 * type: for operational copy it opens clickTarget, and for the reading activity it runs a reward
 * task. The bar follows night-mode changes through a listener keyed by lock.
 */
package app.novel.reader;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.book.ReaderManager;
import app.chapter.ReaderBottomAnimData;
import app.novel.offline.NovelUtility;
import app.task.RewardGetTask;
import app.ui.util.CommonUtils;
import com.baidu.searchbox.discovery.novel.view.LoomingTextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import runtime.AppContext;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;
import session.ReaderSessions;
import theme.ThemeSettings;
import novel.util.ClickThrottle;
import theme.ThemeListener;
import url.UrlUtils;

/**
 * 阅读页底部活动条
 */
public final class BottomBarView implements View.OnClickListener, ThemeListener {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built bar;
     * NovelNewActManager.release sets it back to null.
     */
    public static volatile BottomBarView sInstance;

    /**
     * Fallback text that SetBottomTextTask shows when it is given empty text.
     */
    public String defaultText;

    /**
     * Target opened by a click while type is 1; it is either a web URL or a router scheme.
     */
    public String clickTarget;
    /**
     * Passed to RewardGetTask on a type-2 click; NovelNewActManager sets it to the id of its
     * nextTask, or to an empty string when there is none.
     */
    public String traceLog;
    public boolean animating = false; //表示动画开始-结束之间的状态锁定
    /**
     * Key under which this bar registers as a night-mode listener and is later unregistered.
     */
    public final Object lock = new Object();
    public String tag;

    /**
     * 绑定活动底导的图标、文字颜色和跳转地址
     * @param readerBottomAnimData
     */
    public void bindAct(ReaderBottomAnimData readerBottomAnimData) {
        clickTarget = readerBottomAnimData.getJumpUrl();
        String icon = readerBottomAnimData.getIcon();
        String grayIcon = readerBottomAnimData.getIconGray();
        // Icons are set on the main thread; the gray icon goes to iconFirst and the colored one to
        // iconSecond.
        NovelStatUtils.postToMain(new SetImagesTask(this, grayIcon, icon));

        String textColor = readerBottomAnimData.getTextColor();
        String textNightColor = readerBottomAnimData.getTextColorNight();
        // Day and night text colors are applied on the main thread as well.
        NovelStatUtils.postToMain(new SetTextColorTask(this, textNightColor, textColor));
        clickTarget = readerBottomAnimData.getJumpUrl();
    }

    /**
     * 运营文案的展示逻辑
     * @return 无文本，返回false
     */
    public boolean showYunying(String text, String clickTarget) {
        // Empty or null text leaves the text, target and display state untouched and reports
        // false.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        setBottomText(text);
        this.clickTarget = clickTarget;
        // Shown as type 1 without animation; the yunying tag also makes onClick report an extra
        // event.
        show(1, false, "yunying");
        return true;
    }

    public final void initView() {
        // Runs only while no layout has been inflated, so repeated calls keep the existing views.
        if (container == null) {
            Context context = AppContext.getContext();
            // Without a context no views are created and every view field stays null; the posted
            // text and image tasks and crossFade then return early.
            if (context != null) {
                container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bdreader_special_bottom, null, false);
                loomingText = container.findViewById(R.id.bottom_looming_tv);
                normalText = container.findViewById(R.id.bottom_normal_tv);
                normalText.setTextColor(CommonUtils.getColorByResId(R.color.NC8));
                iconFirst = container.findViewById(R.id.botton_icon_first);
                iconSecond = container.findViewById(R.id.botton_icon_second);
                container.setOnClickListener(this);
            }

            // Registered even when inflation was skipped; NovelNewActManager.release unregisters
            // it with the same lock.
            ReaderSessions.registerNightModeListener(lock, this);
            NovelLogger.log("NovelNewActUtils", "onNightModeChanged isNightMode: " + ThemeSettings.isNightMode());
            // Applies the current theme once right away, using the same steps that
            // onNightModeChanged repeats on each later change.
            if (normalText != null && iconSecond != null) {
                iconSecond.invalidate();
                normalText.setTextColor(getTextColor());
            }
        }
    }

    public NovelContainerImageView iconFirst;
    public NovelContainerImageView iconSecond;
    public int type; //表示 0为隐藏, 1为运营文案,  2为阅读获取奖励活动
    public LoomingTextView loomingText;
    public TextView normalText;
    public int state = -1;

    public LinearLayout container;

    public BottomBarView() {
        // Because setup happens here, the views exist from the first getInstance call whenever a
        // context is available.
        initView();
    }


    /**
     * Lazily creates the shared bar with double-checked locking, taking the lock only while no
     * instance exists.
     */
    public static BottomBarView getInstance() {
        if (sInstance == null) {
            synchronized (BottomBarView.class) {
                if (sInstance == null) {
                    sInstance = new BottomBarView();
                }
            }
        }
        return sInstance;
    }

    /**
     * 在主线程切换底导的展示状态
     * @param type 0为隐藏, 1为运营文案,  2为阅读获取奖励活动
     * @param animate
     * @param tag
     */
    public synchronized void show(int type, boolean animate, String tag) {
        // Only posts the change; type, tag and the animation flag are handed to
        // UpdateBottomStateTask, which runs on the main thread.
        NovelStatUtils.postToMain(new UpdateBottomStateTask(this, type, tag, animate));
    }

    /**
     * View-animation pulse: the icon fades from opaque to invisible while it grows to 1.4 times
     * its size around its center.
     */
    public void pulseIcon(View icon) {
        AnimationSet animationSet = new AnimationSet( false);

        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);

        //设置缩放动画
        //fromX,toX,fromY,toY都是0 - 1 的缩放比例 pivotX，pivotY都是0到1表示按自身缩放的比例0.5表示中心点缩放
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scaleAnimation);

        // Both parts last 300 ms and begin 200 ms after start; fill-after keeps the final
        // invisible, enlarged frame in place.
        animationSet.setDuration(300);
        animationSet.setStartOffset(200);
        animationSet.setFillAfter(true);

        animationSet.setAnimationListener(new PulseAnimationListener(this));
        icon.startAnimation(animationSet);
    }

    /**
     * Animator-based bounce after a 200 ms delay. From 0 to 300 ms the icon fades in while growing
     * to 1.4. From 300 to 500 ms it dips to 1 and returns to 1.4. From 500 to 1300 ms it rocks 10
     * degrees each way. From 1300 to 2200 ms it shrinks back to 1.
     */
    public void bounceIcon(View icon) {

        //透明度动画
        ObjectAnimator opAnim = ObjectAnimator.ofFloat(icon, "alpha", 0.f, 1f);
        opAnim.setDuration(300);

        //缩放动画
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(icon, "scaleX", 1f, 1.4f);
        scaleXAnim.setDuration(300);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(icon, "scaleY", 1f, 1.4f);
        scaleYAnim.setDuration(300);

        //回弹动画
        ObjectAnimator scaleXAnim2 = ObjectAnimator.ofFloat(icon, "scaleX", 1.4f, 1f, 1.4f);
        scaleXAnim2.setDuration(200);
        ObjectAnimator scaleYAnim2 = ObjectAnimator.ofFloat(icon, "scaleY", 1.4f, 1f, 1.4f );
        scaleYAnim2.setDuration(200);

        //旋转动画
        ObjectAnimator round = ObjectAnimator.ofFloat(icon, "rotation", 0.0f, 10.0f, 0.0f, -10f, 0).setDuration(800);


        ObjectAnimator scaleXAnim3 = ObjectAnimator.ofFloat(icon, "scaleX", 1.4f, 1f);
        scaleXAnim3.setDuration(900);
        ObjectAnimator scaleYAnim3 = ObjectAnimator.ofFloat(icon, "scaleY", 1.4f, 1f);
        scaleYAnim3.setDuration(900);

        AnimatorSet animatorSet = new AnimatorSet();

        // Its start callback switches the bar to scrolling text and sets animating; its end
        // callback clears the flag.
        animatorSet.addListener(new BottomBarAnimatorListener(this));
        animatorSet.setStartDelay(200);
        // Each play() call chains onto the same animators, so the rules add up into one sequence:
        // the second scale pair finishes before the rotation, and the rotation finishes before the
        // final shrink.
        animatorSet.play(opAnim).with(scaleXAnim).with(scaleYAnim).before(scaleXAnim2);
        animatorSet.play(scaleXAnim2).with(scaleYAnim2);
        animatorSet.play(round).after(scaleXAnim2);
        animatorSet.play(scaleXAnim3).after(round);
        animatorSet.play(scaleXAnim3).with(scaleYAnim3);


        animatorSet.start();
    }


    /**
     * This starts animatorSet; the views are set only by CrossFadeListener or by other
     * code.
     */
    public static void crossFade(BottomBarView bar, final boolean toLooming) {
        // There is nothing to fade before the views are inflated or after they are released.
        if (bar.normalText == null || bar.loomingText == null) {
            return;
        }

        // toLooming true fades the plain text out and the scrolling text in; false does the
        // reverse.
        final TextView fadeOutView = toLooming ? bar.normalText : bar.loomingText;
        final TextView fadeInView = toLooming ? bar.loomingText : bar.normalText;

        ObjectAnimator anim1Alpha = ObjectAnimator.ofFloat(fadeInView, "alpha", 0f, 1f);
        anim1Alpha.setDuration(300);


        ObjectAnimator anim2Alpha = ObjectAnimator.ofFloat(fadeOutView, "alpha", 1f, 0f);
        anim2Alpha.setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        // The listener sets both alphas to their start values when the set begins and to their end
        // values when it ends.
        animatorSet.addListener(new CrossFadeListener(bar, fadeOutView, fadeInView));

        // Both fades run together over 300 ms.
        animatorSet.play(anim2Alpha).with(anim1Alpha);
        animatorSet.start();
    }

    /**
     * 更新底部文字
     * @param bottomStr
     */
    public void setBottomText(final String bottomStr) {
        // Posted to the main thread because it touches views; empty text falls back to defaultText
        // there.
        NovelStatUtils.postToMain(new SetBottomTextTask(this, bottomStr));
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        NovelLogger.log("NovelNewActUtils", "onNightModeChanged isNightMode: " + isNightMode);
        // Views may be missing before inflation or after release; invalidate makes iconSecond
        // redraw for the new mode.
        if (normalText != null && iconSecond != null) {
            iconSecond.invalidate();
            normalText.setTextColor(getTextColor());
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing while ReaderManager reports a loaded book.
        if (ReaderManager.getInstance(AppContext.getContext()).isBookLoaded()) {
            return;
        }
        switch (type) {
            case 1:
                if (!TextUtils.isEmpty(clickTarget)) {
                    // Web URLs open in the light browser; anything else goes to the app router.
                    if (UrlUtils.isWebUrl(clickTarget)) {
                        NovelUtility.openLightBrowser(AppContext.getContext(), clickTarget);
                    } else {
                        AppContext.getRouter().invoke(AppContext.getContext(), clickTarget, true);
                    }
                }
                break;
            case 2:
                // For the reading-reward bar, each click runs a new reward task carrying traceLog.
                RewardGetTask task = new RewardGetTask("onClick", traceLog);
                task.execute();
                break;
            default:
                break;

        }

        // Reported for every click that gets past the loaded-book check, whatever the type and
        // even when nothing was opened.
        ClickThrottle.reportSimpleEvent("835", "click", "reader", "task_assistant");
        if (TextUtils.equals("yunying", tag)) {
            ClickThrottle.reportEvent("1022", "click", "readpage", "noad", "novel", "yunying", null);
        }
    }

    /**
     * One fixed color resource, applied both at init and on every night-mode change.
     */
    public final int getTextColor() {
        return CommonUtils.getColorByResId(R.color.novel_color_666666);
    }
}
