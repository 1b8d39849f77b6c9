/*
 * Shows a non-cancelable dialog that offers the ad-free authorization purchase. Its rule text and
 * button labels come either from JSON given to the constructor or from the shared authInfo on
 * FreeAdAuthManager. onCreateView inflates a portrait or horizontal layout, then bindViews looks
 * up every widget, fills the text and calls applyTheme, so all views exist before they are styled.
 * The caller must set dialogData for a click to do more than dismiss. Buy hands dialogData to
 * NovelPayHelper and close finishes its activity, and each also sends a click stat chosen by
 * whether pageSource is empty.
 */
package novel.adauth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import novel.ad.NovelPayHelper;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import core.FreeAdAuthManager;
import app.novel.offline.VelroRaUtils;
import app.novel.offline.NovelUtility;

import novel.shelf.NovelStatUtils;

import org.json.JSONObject;

import app.novel.guide.NovelGuideStateCallback;
import app.novel.guide.NovelGuideSyncCallback;
import app.novel.guide.NovelGuideCallbackHolder;

import app.ui.util.CommonUtils;

import theme.ThemeSettings;

import auth.FreeAdAuthHelper;

import runtime.NovelRuntime;

import novel.ui.NovelLogger;

import fragment.BaseDialogFragment;

public class BuyAuthDialog extends BaseDialogFragment implements View.OnClickListener {
    public View shadowView;
    public TextView buyDescView;
    public NovelContainerImageView logoView;
    public TextView authTitleView;
    public TextView authDescView;
    public TextView ruleTitleView;
    public TextView ruleDescView;
    public Button buyButton;
    public ImageView closeView;
    public RelativeLayout rootContainer;
    public View rulePrefixView;
    public View rulePostfixView;
    /**
     * Set by the caller, not in this class. While it is null, both buttons only dismiss: no pay
     * call, no stat and no activity finish. Its pageSource picks the reading-page path (empty) or
     * the bookshelf path (non-empty) in onClick.
     */
    public NovelGuideCallbackHolder dialogData;
    /**
     * True only when the constructor JSON says so. bindViews then shows ruleDescText and the plain
     * buy labels and never reads FreeAdAuthManager or the remaining time.
     */
    public boolean useOutData;
    public String ruleDescText;
    /**
     * Exact key names the String constructor looks up. JSON built under other names leaves
     * useOutData false and ruleDescText null.
     */
    public static String KEY_USE_OUT_DATA = "AUTH_JSON_USE_OUT_DATA";
    public static String KEY_RULE_DESC = "AUTH_JSON_RULE_DESC";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Removes the title and gives the window a transparent background, so only the layout's
        // own background drawable shows. Window features must be requested before the dialog is
        // shown, which is why this happens here.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(requireContext().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Buy dismisses first. With an empty pageSource it launches showFreeAd and sends the
        // reading-page "popupyes" stat; otherwise it calls reportFreeAd and sends the bookshelf
        // stat. Both checks test the same pageSource, so the pay call and the stat always come
        // from the same side.
        if (v.getId() == R.id.btn_buy) {
            dismiss();
            if (dialogData != null) {
                if (TextUtils.isEmpty(dialogData.pageSource)) {
                    NovelPayHelper.INSTANCE.showFreeAd(new NovelGuideStateCallback(dialogData));
                } else {
                    NovelPayHelper.INSTANCE.reportFreeAd(new NovelGuideSyncCallback(dialogData));
                }
                if (TextUtils.isEmpty(dialogData.pageSource)) {
                    VelroRaUtils.sendNoAdStat("click", "readpage", "popupyes");
                } else {
                    NovelStatUtils.sendBookStat1022("novel", "click", "bookshelf", "noad", "by", null, null, null);
                }
            }
        } else if (v.getId() == R.id.iv_close) {
            // Close dismisses, sends the matching stat, and then finishes the activity held in
            // dialogData. setCancelable(false) blocks back and outside-touch dismissal, so this
            // button and buy are the only ways out.
            dismiss();
            if (dialogData != null) {
                if (TextUtils.isEmpty(dialogData.pageSource)) {
                    VelroRaUtils.sendNoAdStat("click", "readpage", "popupcancel");
                } else {
                    NovelStatUtils.sendBookStat1022("novel", "click", "bookshelf", "noad", "by", null, null, null);
                }
                dialogData.activity.finish();
            }
        }
    }

    /**
     * Must run after inflation. It assigns every field that applyTheme uses, and applyTheme is
     * called at its end. If a layout lacks one of these ids, a later call on that view throws a
     * NullPointerException.
     */
    public final void bindViews(View rootView) {
        rootContainer = rootView.findViewById(R.id.rl_root_container);
        logoView = rootView.findViewById(R.id.iv_logo);
        authTitleView = rootView.findViewById(R.id.tv_buy_free_ad_auth_title);
        authDescView = rootView.findViewById(R.id.tv_buy_free_ad_auth_desc);
        ruleTitleView = rootView.findViewById(R.id.tv_rule_title);
        ruleDescView = rootView.findViewById(R.id.tv_rule_desc);
        shadowView = rootView.findViewById(R.id.v_shadow);
        buyButton = rootView.findViewById(R.id.btn_buy);
        buyDescView = rootView.findViewById(R.id.tv_buy_desc);
        closeView = rootView.findViewById(R.id.iv_close);
        rulePrefixView = rootView.findViewById(R.id.v_rule_title_prefix);
        rulePostfixView = rootView.findViewById(R.id.v_rule_title_postfix);
        buyButton.setOnClickListener(this);
        closeView.setOnClickListener(this);

        // With outside data, ruleDescText is shown as given. It is "" when the JSON had no rule
        // key, because optString returns an empty string for a missing name.
        if (useOutData) {
            ruleDescView.setText(ruleDescText);
            buyDescView.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
            buyButton.setText(requireContext().getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn));
        } else {
            // When time remains, the button offers a rebuy and the description fills the prefix
            // string with the formatted remindTime. A null authInfo or a remindTime of 0 puts an
            // empty string into the format instead of a duration.
            boolean isRemainNotEmpty = FreeAdAuthHelper.hasRemainTime();
            if (isRemainNotEmpty) {
                String remainTimeText = String.format(
                        requireContext().getResources().getString(R.string.novel_buy_free_ad_auth_remind_time_prefix_1),
                        FreeAdAuthManager.INSTANCE.authInfo != null && FreeAdAuthManager.INSTANCE.authInfo.remindTime != 0
                                ? FreeAdAuthHelper.formatRemainTime(FreeAdAuthManager.INSTANCE.authInfo.remindTime) : "");

                buyDescView.setText(remainTimeText);
                buyButton.setText(requireContext().getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn_rebuy));
            } else {
                // With no remaining time, the first-purchase description and button label are
                // shown.
                buyDescView.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
                buyButton.setText(requireContext().getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn));
            }
            // The rule text comes from the shared authInfo. A null authInfo shows empty text
            // rather than throwing.
            ruleDescView.setText(FreeAdAuthManager.INSTANCE.authInfo != null ? FreeAdAuthManager.INSTANCE.authInfo.ruleDoc : "");
        }
        applyTheme();
    }

    /**
     * When ThemeSettings.k() returns true, it applies the resources with the night suffix and a
     * bundled logo drawable. Otherwise it applies the default resources and has the runtime image
     * loader fetch the logo into logoView. It needs bindViews to have set every view field first.
     */
    public final void applyTheme() {
        if (ThemeSettings.k()) {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            logoView.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo_night);
            authTitleView.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_833e1b));
            authDescView.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_666666));
            ruleTitleView.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_666666));
            ruleDescView.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_666666));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            buyButton.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_99ffffff));
            buyButton.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_btn_night);
            buyDescView.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_333333));
            closeView.setImageResource(R.drawable.novel_cash_back_close_night);
            rulePrefixView.setBackgroundColor(CommonUtils.getColorByResId(R.color.novel_color_833e1b));
            rulePostfixView.setBackgroundColor(CommonUtils.getColorByResId(R.color.novel_color_833e1b));
        } else {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
            NovelRuntime.getImageLoader().getPreFetchBitmap("https://images.example/dialog_logo.png", logoView, null);
            authTitleView.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_ee6420_day));
            authDescView.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_333333));
            ruleTitleView.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_999999));
            ruleDescView.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_999999));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            buyButton.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_ffffff));
            buyButton.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_btn);
            buyDescView.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_999999));
            closeView.setImageResource(R.drawable.novel_cash_back_close);
            rulePrefixView.setBackgroundColor(CommonUtils.getColorByResId(R.color.novel_color_d9a54a));
            rulePostfixView.setBackgroundColor(CommonUtils.getColorByResId(R.color.novel_color_d9a54a));
        }
    }

    /**
     * Leaves useOutData false, so bindViews reads FreeAdAuthManager state. The framework
     * re-creates fragments through this no-argument form.
     */
    public BuyAuthDialog() {

    }

    /**
     * Reads useOutData and ruleDescText from JSON. Null or empty input skips parsing and keeps
     * false and null. Malformed JSON is logged and keeps those defaults. A missing boolean key
     * reads as false through optBoolean.
     */
    @SuppressLint("ValidFragment")
    public BuyAuthDialog(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                useOutData = object.optBoolean(KEY_USE_OUT_DATA);
                ruleDescText = object.optString(KEY_RULE_DESC);
            } catch (Exception exception) {
                NovelLogger.logError(exception.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The orientation is checked once, at view creation, to choose between the two layouts
        // that share the same widget ids.
        int resId = NovelUtility.isPortrait() ? R.layout.novel_buy_free_ad_auth_dialog : R.layout.novel_buy_free_ad_auth_dialog_hor;
        View view = inflater.inflate(resId, null);
        bindViews(view);
        // Blocks back-press and outside-touch dismissal, so only the buy and close buttons end the
        // dialog.
        setCancelable(false);
        return view;
    }
}
