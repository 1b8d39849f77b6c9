/*
 * Drives a bonus preview panel inside a given root layout. The child views are found once; after
 * that, show binds a promo info and bonus data, fills the title, image, description and button
 * text from the promo, colours the panel by the reader theme, and registers for login events.
 * Tapping the reclaim button opens the reader login activity, using the login state from the bonus
 * data. Every child view is null-checked, so a root that lacks some children still works, and with
 * a null root, show and hide do nothing.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.reader.widget.NovelReaderNewUserBonusView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import app.chapter.ChapterInfo;

import reader.BonusData;
import app.book.ReaderManager;

import app.novel.pay2.LoginEventListener;

import novel.bookshelf.tasks.LoginEvent;

import novel.util.ClickThrottle;

import novel.shelf.NovelStatUtils;

import novel.ui.NovelLogger;
import novel.ui.StatisticsLogger;

import runtime.AppContext;

import org.json.JSONObject;

public class BonusPreviewManager implements View.OnClickListener {

    private static final String TAG = "BonusPreviewManager";
    public Context context;
    public LinearLayout bgLayout;
    public TextView subTitleView;
    public NovelContainerImageView imageView;
    public TextView descView;
    public NovelReaderNewUserBonusView reclaimButton;
    public RelativeLayout rootView;
    public ChapterInfo.PromoInfo bonusCallback;
    public BonusData bonusData;

    /**
     * This constructor leaves rootView null and skips initViews. Until rootView is set and
     * initViews is called, show, hide and applyTheme return without effect.
     */
    public BonusPreviewManager(Context context) {
        this.context = context;
    }

    public BonusPreviewManager(Context context, RelativeLayout rootView) {
        this.context = context;
        this.rootView = rootView;
        initViews();
    }

    /**
     * Must run after rootView is set. Only the reclaim button gets a click listener, and its
     * clicks route to onClick below.
     */
    public void initViews() {
        if (rootView == null) {
            return;
        }
        bgLayout = rootView.findViewById(R.id.novel_bonus_bg);
        subTitleView = rootView.findViewById(R.id.novel_new_user_bonus_sub_title);
        imageView = rootView.findViewById(R.id.novel_new_user_bonus_image);
        LinearLayout descAreaLayout = rootView.findViewById(R.id.novel_new_user_bonus_desc_area);
        descView = rootView.findViewById(R.id.novel_new_user_bonus_desc_text);
        reclaimButton = rootView.findViewById(R.id.novel_new_user_bonus_reclaim_btn);
        if (reclaimButton != null) {
            reclaimButton.setOnClickListener(this);
        }
    }

    /**
     * A null callback returns before the panel becomes visible. Null data is allowed; it only
     * makes reclaim taps do nothing.
     */
    public void show(ChapterInfo.PromoInfo callback, BonusData data) {
        if (callback == null || rootView == null) {
            return;
        }
        // The panel is made visible before binding and refreshing, so the texts and theme are
        // applied to a shown layout.
        rootView.setVisibility(View.VISIBLE);
        bindData(callback, data);
        refreshContent();
    }

    /**
     * Shows the bonus for a chapter: its extra JSON and its reader status go to the bonus data.
     */
    public void showBonus(ChapterInfo.PromoInfo callback, app.book.ChapterInfo chapterInfo) {
        show(callback, chapterInfo == null ? null : new BonusData(chapterInfo.extraInfo, chapterInfo.status));
    }

    public void hide() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
    }

    /**
     * Both values are stored even when null, replacing any earlier ones. A malformed extra JSON is
     * caught and printed, so binding never fails on it.
     */
    public void bindData(ChapterInfo.PromoInfo callback, BonusData data) {
        this.bonusCallback = callback;
        this.bonusData = data;
        if (bonusData != null) {
            String extraJson = bonusData.extraJson;
            if (!TextUtils.isEmpty(extraJson)) {
                try {
                    JSONObject jsonObject = new JSONObject(extraJson);
                    jsonObject.optLong("gid");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void refreshContent() {
        if (bonusCallback == null) {
            return;
        }
        // A show event is logged on every refresh, so repeated show calls log repeatedly.
        StatisticsLogger.logEvent("show", "gift_sevendays_reader", "");
        if (subTitleView != null) {
            subTitleView.setText(bonusCallback.title);
        }
        if (imageView != null) {
            imageView.setImageURI(bonusCallback.imgUrl);
        }
        if (descView != null) {
            descView.setText(bonusCallback.desc);
        }
        if (reclaimButton != null) {
            reclaimButton.setText(bonusCallback.buttonDoc);
        }
        applyTheme();

        // A new registration is made on every refresh, with this manager as the subscriber and a
        // LoginEventListener wrapping it.
        registerLoginEvent2();
    }

    public void registerLoginEvent2() {
        if (AppContext.isDebug) {
            Log.d(TAG, "registerLoginEvent() called");
        }
        NovelStatUtils.register(this, LoginEvent.class, new LoginEventListener(BonusPreviewManager.this));
    }

    @Override
    public void onClick(View v) {
        // Only taps on the reclaim button act, and only when bonus data has been bound.
        if (v.getId() == R.id.novel_new_user_bonus_reclaim_btn) {
            if (bonusData != null) {
                launchLogin(v.getContext(), bonusData.loginState, "gift_sevendays_reader");
            }
        }
    }

    /**
     * A loginState of -1 marks a guest and selects the guest login source; any other value selects
     * the other source. The request code 1004 travels as an intent extra. The NEW_TASK flag lets a
     * non-activity context start the activity.
     */
    public static void launchLogin(Context context, int loginState, String value) {
        ClickThrottle.recordClick();
        boolean isGuest = loginState == -1;
        Intent intent = new Intent(context, ReaderLoginActivity.class);
        intent.putExtra("LOGIN_REQUEST_CODE", 1004);
        String source = isGuest ? "novel_guest1dayfree" : "novel_mianfeidu";
        intent.putExtra("LOGIN_SOURCE", source);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        NovelLogger.log(TAG, "onClicked() called. Not Login");
    }

    /**
     * Chooses the panel background from the theme name the plugin reports. Matching ignores case,
     * so "DefaultDark" also gets the dark colour. The six listed themes take the reader's read
     * mode value, and every other name gets the light colour.
     */
    public final void applyTheme() {
        if (rootView == null) {
            return;
        }
        Resources res = rootView.getResources();
        if (res == null) {
            return;
        }
        int bgColor;
        // The string is cast directly; a null theme is treated as an unlisted theme.
        String readerTheme = (String) ReaderManager.getInstance(context)
                .invokePluginMethod("getReaderTheme");
        if (readerTheme == null) {
            readerTheme = "";
        }
        if (readerTheme.equalsIgnoreCase("defaultDark")) {
            bgColor = res.getColor(R.color.novel_color_000000_day);
        } else if (readerTheme.equalsIgnoreCase("simple") || readerTheme.equalsIgnoreCase("gray")
                || readerTheme.equalsIgnoreCase("parchment") || readerTheme.equalsIgnoreCase("darkyellow")
                || readerTheme.equalsIgnoreCase("eye_friendly") || readerTheme.equalsIgnoreCase("memory")) {
            // The read mode integer is passed directly to setBackgroundColor, where it is read as
            // an ARGB colour.
            int readMode = ReaderManager.getInstance(context).getReadMode();
            bgColor = readMode;
        } else {
            bgColor = res.getColor(R.color.novel_color_ffffff_day);
        }
        // The title and description colours are fixed resources and do not depend on the theme.
        if (subTitleView != null) {
            subTitleView.setTextColor(res.getColor(R.color.novel_bonus_title_color));
        }
        if (bgLayout != null) {
            bgLayout.setBackgroundColor(bgColor);
        }
        if (descView != null) {
            descView.setTextColor(res.getColor(R.color.novel_bonus_desc_color));
        }
    }

}
