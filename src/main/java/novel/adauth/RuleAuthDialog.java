/*
 * Shows a non-cancelable dialog holding only the authorization rule text, taken from the shared
 * authInfo on FreeAdAuthManager, with a close button. onCreateView inflates a portrait or
 * horizontal rule layout, and bindViews assigns the views, fills the text and calls applyTheme.
 * Closing dismisses the dialog and, when the caller has set dialogData, finishes its activity.
 */
package novel.adauth;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.offline.NovelUtility;
import core.FreeAdAuthManager;

import app.novel.guide.NovelGuideHolder;

import theme.ThemeSettings;

import app.ui.util.CommonUtils;

import runtime.NovelRuntime;

import fragment.BaseDialogFragment;

public class RuleAuthDialog extends BaseDialogFragment implements View.OnClickListener {
    public View shadowView;
    public RelativeLayout rootContainer;
    public NovelContainerImageView logoView;
    public TextView titleView;
    public TextView descView;
    public ImageView closeView;
    /**
     * Set by the caller. Closing finishes its activity only when it is non-null.
     */
    public NovelGuideHolder dialogData;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(requireContext().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the close button has this listener, so no other id reaches this method.
        if (v.getId() == R.id.iv_close) {
            dismiss();
            if (dialogData != null) {
                dialogData.activity.finish();
            }
        }
    }

    public final void bindViews(View rootView) {
        rootContainer = rootView.findViewById(R.id.rl_root_container);
        logoView = rootView.findViewById(R.id.iv_logo);
        titleView = rootView.findViewById(R.id.tv_title);
        descView = rootView.findViewById(R.id.tv_rule_desc);
        shadowView = rootView.findViewById(R.id.v_shadow);
        closeView = rootView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);

        // Shows empty text when authInfo is null.
        descView.setText(FreeAdAuthManager.INSTANCE.authInfo != null ? FreeAdAuthManager.INSTANCE.authInfo.ruleDoc : "");
        applyTheme();
    }

    /**
     * When ThemeSettings.k() returns true, it uses night-suffixed drawables and a bundled logo.
     * Otherwise it loads the logo through the runtime image loader and colors the rule text with
     * its own day color. Only the six views assigned in bindViews are styled.
     */
    public final void applyTheme() {
        if (ThemeSettings.k()) {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            logoView.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo_night);
            titleView.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_833e1b));
            descView.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_666666));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            closeView.setImageResource(R.drawable.novel_cash_back_close_night);
        } else {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
            NovelRuntime.getImageLoader().getPreFetchBitmap("https://images.example/dialog_logo.png", logoView, null);
            titleView.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_ee6420_day));
            descView.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_4d2c12));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            closeView.setImageResource(R.drawable.novel_cash_back_close);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the rule-only layouts, which must provide the ids bindViews reads.
        // setCancelable(false) below leaves close as the only way out.
        int resId = NovelUtility.isPortrait() ? R.layout.novel_buy_free_ad_auth_rule_dialog : R.layout.novel_buy_free_ad_auth_rule_dialog_hor;
        View view = inflater.inflate(resId, null);
        bindViews(view);
        setCancelable(false);
        return view;
    }
}
