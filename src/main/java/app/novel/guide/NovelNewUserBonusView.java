/*
 * Offer view for new users with guest, free and close buttons. An offer button opens the reader
 * login screen with its own source and raises waitingLogin. Two login-event handlers, registered
 * while the view is attached, react to a sign-in: one clears the flag and closes the host, the
 * other claims the guest coupon. If the host resumes with the flag still raised, an
 * abandoned-login statistic is sent, named by popupNameFor.
 */
package app.novel.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import novel.bookshelf.tasks.LoginEvent;
import event.EventBus;
import runtime.AppContext;
import novel.novel.sdk.biz.main.sdk.NewUserBonusInfo;
import novel.shelf.NovelStatUtils;
import app.task.AddGuestCouponTask;
import novel.util.ClickThrottle;

/**
 * Lint's ViewConstructor check is silenced because the view lacks the (Context, AttributeSet)
 * constructor that XML inflation needs.
 */
@SuppressLint("ViewConstructor")
public class NovelNewUserBonusView extends FrameLayout
        implements View.OnClickListener, NovelFloatGuideActivity.LifecycleCallback {

    public static final String TAG = "ea";

    public static long lastShownTime = -1L;
    /**
     * The gid of the book preset on the shelf for a new user; 0 when none.
     */
    public static long presetGid;
    public NewUserBonusInfo bonusData;

    public BdBaseImageView guestFreeButton;
    public BdBaseImageView mianfeiButton;
    public BdBaseImageView closeButton;

    /**
     * True from startLogin until a sign-in event or the next resume of the host activity,
     * whichever comes first.
     */
    public boolean waitingLogin;

    /**
     * isOneDay wins over isGift: one-day data gives 1days_adopted_popup whatever isGift is, and
     * gift-only data gives gift_select_popup. Null data, or both flags false, gives
     * 7days_gift_popup.
     */
    public static String popupNameFor(NewUserBonusInfo bonusData) {
        String popupName = "7days_gift_popup";
        boolean useGift = bonusData != null && bonusData.isGift;
        boolean isOneDay = bonusData != null && bonusData.isOneDay;
        if (isOneDay) {
            popupName = "1days_adopted_popup";
        } else if (useGift) {
            popupName = "gift_select_popup";
        }
        return popupName;
    }

    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (waitingLogin) {
            getContext();
            ClickThrottle.getInstance();
            String popupName = popupNameFor(bonusData);
            ClickThrottle.onStatEvent("835", "click", popupName, "fail_login_abort");
            // Cleared so only the first resume after a started login reports it.
            waitingLogin = false;
        }
    }

    /**
     * Each LoginEvent goes to both handlers, with this view as their first argument;
     * unregisterLoginEvents takes this view off the default EventBus.
     */
    public void registerLoginEvents() {
        if (AppContext.DEBUG) {
            Log.d(TAG, "registerLoginEvent() called");
        }
        NovelStatUtils.register(this, LoginEvent.class, new NovelBonusLoginListener(this));
        NovelStatUtils.register(this, LoginEvent.class, new NovelLoginRetryListener(this));
    }

    public void unregisterLoginEvents() {
        if (AppContext.DEBUG) {
            Log.d(TAG, "release() called");
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * data must be non-null; isGift picks giftImageUrl over imageUrl. The image view comes from
     * the inflated layout, so this needs the Context constructor.
     */
    public void setData(NewUserBonusInfo data) {
        bonusData = data;
        NovelContainerImageView novelBonusImage = (NovelContainerImageView) findViewById(R.id.novel_new_user_bonus_image);
        String imageUrl = data.isGift ? data.giftImageUrl : data.imageUrl;
        novelBonusImage.setImageURI(imageUrl);
    }

    protected NovelNewUserBonusView() {
        super(null);

    }

    /**
     * Inflates the layout into this view and makes the view the listener of all three buttons;
     * onClick tells them apart by reference.
     */
    public NovelNewUserBonusView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.novel_new_user_bonus_view, this, true);
        guestFreeButton = (BdBaseImageView) findViewById(R.id.novel_new_user_bonus_guest_btn);
        guestFreeButton.setOnClickListener(this);
        mianfeiButton = (BdBaseImageView) findViewById(R.id.novel_new_user_bonus_free_btn);
        mianfeiButton.setOnClickListener(this);
        closeButton = (BdBaseImageView) findViewById(R.id.novel_new_user_bonus_close);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            onCloseClicked();
            return;
        }

        // The free button keeps novel_mianfeidu. The guest button's novel_guest1dayfree is the
        // source NovelLoginRetryListener checks before claiming the coupon.
        String source = "novel_mianfeidu";
        if (v == guestFreeButton) {
            source = "novel_guest1dayfree";
        } else if (v != mianfeiButton) {
            return;
        }

        startLogin(source);
    }

    public void startLogin(String source) {
        getContext();
        ClickThrottle.getInstance();
        // Raised before the login screen opens, so returning without signing in is caught on the
        // next resume.
        waitingLogin = true;
        Intent intent = new Intent(getContext(), ReaderLoginActivity.class);
        intent.putExtra("LOGIN_REQUEST_CODE", 1004);
        intent.putExtra("LOGIN_SOURCE", source);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        if (AppContext.DEBUG) {
            Log.d(TAG, "onClicked() called. Not Login");
        }

    }

    /**
     * Starts the coupon task with false before finishing. The host is finished only when the
     * context is an Activity; otherwise the view stays where it is.
     */
    public void onCloseClicked() {
        new AddGuestCouponTask(false).start();
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Login events are received only while the view is attached; detaching unregisters them.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerLoginEvents();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterLoginEvents();
    }
}
