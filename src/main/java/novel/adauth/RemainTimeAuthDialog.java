/*
 * Shows the same ad-free authorization layout as a non-cancelable dialog. Its rule text and
 * remaining time come only from JSON passed to the constructor, never from a shared manager.
 * onCreateView inflates a portrait or horizontal layout, bindViews looks up and wires the widgets
 * and fills the text, and applyTheme then styles them. Buy dismisses and asks dialogData to run
 * its deferred check; close dismisses and finishes dialogData's activity. dialogData is assigned
 * by the caller, and while it is null both buttons only dismiss.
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

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import org.json.JSONObject;

import app.novel.guide.NovelGuideDeferredChecker;

import theme.ThemeSettings;

import auth.FreeAdAuthHelper;

import app.novel.offline.NovelUtility;

import novel.ui.NovelLogger;

import app.ui.util.CommonUtils;

import runtime.NovelRuntime;

import fragment.BaseDialogFragment;

public class RemainTimeAuthDialog extends BaseDialogFragment implements View.OnClickListener {
    public View shadowView;
    public RelativeLayout rootContainer;
    public NovelContainerImageView logoView;
    public TextView authTitleView;
    public TextView authDescView;
    public TextView ruleTitleView;
    public TextView ruleDescView;
    public Button buyButton;
    public TextView buyDescView;
    public ImageView closeView;
    public View rulePrefixView;
    public View rulePostfixView;
    /**
     * Set by the caller. Buy triggers its runDeferredCheck and close finishes its activity, and
     * both are skipped while it is null.
     */
    public NovelGuideDeferredChecker dialogData;
    /**
     * Shown as the rule text. It stays null if the constructor got empty or malformed JSON, and a
     * TextView shows null as empty.
     */
    public String ruleDescText;
    /**
     * Seconds of authorization left, read from the JSON. It is 0 when the key is missing or the
     * JSON fails to parse, and 0 selects the first-purchase labels.
     */
    public int remainSeconds;

    /**
     * Key names the constructor reads. The caller's JSON must use them exactly.
     */
    public static String KEY_RULE_DESC = "AUTH_JSON_RULE_DESC";
    public static String KEY_REMAIN_TIME = "AUTH_JSON_REMAIN_TIME";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Drops the title and makes the window background transparent so the layout's own
        // background drawable shows. Features are requested here because they must precede showing
        // the dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(requireContext().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Buy dismisses before running the deferred check, so the check runs with the dialog
        // already gone.
        if (v.getId() == R.id.btn_buy) {
            dismiss();
            if (dialogData != null) {
                dialogData.runDeferredCheck();
            }
        } else if (v.getId() == R.id.iv_close) {
            // Close dismisses and then finishes the host activity. With setCancelable(false), this
            // and buy are the only exits.
            dismiss();
            if (dialogData != null) {
                dialogData.activity.finish();
            }
        }
    }

    /**
     * Must follow inflation. It assigns every view that applyTheme styles. A layout missing one of
     * these ids leads to a NullPointerException later.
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

        // Only a positive value shows the remaining time. For example, 3600 takes the rebuy branch
        // and puts formatRemainTime(3600) into the prefix string, while 0 or -5 show the plain buy
        // labels.
        if (remainSeconds > 0) {
            String remainTimeText = String.format(
                    getContext().getString(R.string.novel_buy_free_ad_auth_remind_time_prefix_1),
                    FreeAdAuthHelper.formatRemainTime(remainSeconds));

            buyDescView.setText(remainTimeText);
            buyButton.setText(getContext().getString(R.string.novel_buy_free_ad_auth_dialog_btn_rebuy));
        } else {
            buyDescView.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
            buyButton.setText(getContext().getString(R.string.novel_buy_free_ad_auth_dialog_btn));
        }

        // Unlike the buy dialog, nothing here reads the shared authInfo; the rule text is whatever
        // the JSON carried.
        ruleDescView.setText(ruleDescText);
        applyTheme();
    }

    /**
     * When ThemeSettings.k() returns true, it applies the night-suffixed drawables, colors and
     * bundled logo. Otherwise it applies the default resources and loads the logo through the
     * runtime image loader. It relies on bindViews having assigned every field.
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
     * Parses ruleDescText and remainSeconds from JSON. Null or empty input skips parsing.
     * Malformed JSON is logged and leaves null and 0. A missing key yields "" from optString or 0
     * from optInt.
     */
    @SuppressLint("ValidFragment")
    public RemainTimeAuthDialog(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                ruleDescText = object.optString(KEY_RULE_DESC);
                remainSeconds = object.optInt(KEY_REMAIN_TIME);
            } catch (Exception exception) {
                NovelLogger.logError(exception.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Picks the layout by current orientation. Both layouts must supply the widget ids that
        // bindViews looks up.
        int resId = NovelUtility.isPortrait() ? R.layout.novel_buy_free_ad_auth_dialog : R.layout.novel_buy_free_ad_auth_dialog_hor;
        View view = inflater.inflate(resId, null);
        bindViews(view);
        // Turns off back-press and outside-touch dismissal, so only the two buttons close the
        // dialog.
        setCancelable(false);
        return view;
    }
}
