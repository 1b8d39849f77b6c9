/*
 * Builds and drives the VIP banner row in the pay popup from a VipBanner record. The constructor
 * inflates the row against the given parent without attaching it. initViews then looks up the
 * row's parts, styles them, wires their clicks and fills their text through updateContent. A click
 * on the button or container may run the VIP action and close the popup at once, and always
 * reports a statistic named by getStatEvent. detachViews removes the row from whatever parent
 * holds it.
 */
package app.novel.pay2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.chapter.VipBanner;
import platform.core.tips.ui.AdFreeTipUi;
import app.novel.reader.NovelStorage;
import util.StringUtils;
import app.ui.util.CommonUtils;

import com.example.novelaarmerge.R;

public class VipBannerHolder implements View.OnClickListener {
    public View rootView;
    public ImageView iconView;
    public TextView contentText;
    public View vipContainer;
    public TextView buttonView;
    public VipBanner data;
    public ViewGroup parentView;
    public PayEventTag listener;

    /**
     * The banner must be non-null, or reading status throws. Status 1 stops construction early:
     * nothing is inflated, every view field stays null, and detachViews does nothing.
     */
    public VipBannerHolder(ViewGroup parent, VipBanner banner, PayEventTag eventListener) {
        data = banner;
        if (banner.status == 1) {
            return;
        }
        // A null parent leaves rootView null, so initViews returns without touching any view.
        if (parent != null) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.novel_pay_pop_activity_vip, parent, false);
        }
        parentView = parent;
        listener = eventListener;
        initViews();
    }

    public final void initViews() {
        if(data == null ||rootView ==null){
            return;
        }
        iconView = rootView.findViewById(R.id.novel_pay_pop_vip_icon);
        vipContainer = rootView.findViewById(R.id.novel_pay_pop_vip_container);
        contentText = rootView.findViewById(R.id.novel_pay_pop_vip_content);
        buttonView = rootView.findViewById(R.id.novel_pay_pop_vip_button);
        applyStyle();
        if (buttonView != null) {
            buttonView.setOnClickListener(this);
        }
        if (vipContainer != null) {
            vipContainer.setOnClickListener(this);
        }
        updateContent();
    }

    public final void updateContent() {
        if(data == null){
            return;
        }
        // Button text is replaced only when bannerBtn is non-empty; otherwise the layout's own
        // text stays.
        if (buttonView != null && !TextUtils.isEmpty(data.bannerBtn)) {
            buttonView.setText(data.bannerBtn);
        }
        if (contentText != null) {
            // Status 0 and 3 show bannerText as it is. Status 2 shows it with a remaining-time
            // string. Status 1 and any other value leave the text untouched.
            switch (data.status) {
                case 0:
                case 3:
                    // An empty bannerText keeps whatever text the view already had.
                    if (TextUtils.isEmpty(data.bannerText)) {
                        return;
                    } else {
                        contentText.setText(data.bannerText);
                    }
                    break;
                case 2:
                    // remainTime counts seconds. The branches below pick the format from the
                    // largest unit, and the resulting string replaces the first X in bannerText.
                    if (data.remainTime > 0 && data.bannerText != null) {
                        String result = "";
                        long remaining = data.remainTime;
                        if (remaining > 0) {
                            // Over a day gives days plus hours, with hours rounded up when seconds
                            // are left over. For 90061: days is 1, hour is 3661, hours is 1 and
                            // leftover is 61, so the result is 1 day 2 hours. 90000 gives 1 day 1
                            // hour.
                            if (remaining > 60 * 60 * 24) {
                                int days = (int) Math.floor(remaining / 86400);
                                long hour = remaining - days * 86400L;
                                int hours = (int) Math.ceil(hour / 3600);
                                int mintue = (int) Math.ceil((hour - hours * 3600));
                                String hou = hours + "";
                                if (mintue > 0) {
                                    hou = (hours + 1) + "";
                                }
                                result = days + "天" + hou + "小时";

                            } else if (remaining > 3600) {
                                // Between one hour and a day gives hours and minutes, both by
                                // whole division. 3700 gives 1 hour and (3700 - 3600) / 60 = 1
                                // minute, dropping the spare 40 seconds. Exactly 86400 lands here
                                // as 24 hours 0 minutes.
                                int hours = (int) Math.floor(remaining / 3600);
                                int mintue = (int) Math.ceil((remaining - hours * 3600) / 60);
                                result = hours + "小时" + mintue + "分";
                            } else if (remaining > 60) {
                                // Between a minute and an hour gives minutes and seconds, so 125
                                // gives 2 minutes 5 seconds. Exactly 3600 lands here as 60 minutes
                                // 0 seconds.
                                int mintue = (int) Math.floor(remaining / 60);
                                int second = (int) Math.ceil((remaining - mintue * 60));
                                result = mintue + "分" + second + "秒";
                            } else {
                                // One to sixty seconds is shown as a bare seconds count.
                                result = (remaining > 0) ? StringUtils.appendAll(new StringBuilder(), (int) Math.ceil(remaining), "秒") : "0秒";
                            }

                        }
                        // replaceFirst treats X as a regex, which here is just the literal letter;
                        // only its first occurrence is replaced.
                        String content = data.bannerText.replaceFirst("X", result);
                        contentText.setText(content);
                    } else if (!TextUtils.isEmpty(data.bannerText)) {
                        contentText.setText(data.bannerText);
                    } else {
                        return;
                    }
                // Case 2 falls through to here, where it only breaks.
                case 1:
                default:
                    break;
            }
        }
    }

    /**
     * Sets the icon, backgrounds and text colours from resources. Views not found in the layout
     * are skipped.
     */
    public final void applyStyle() {
        if (iconView != null) {
            iconView.setImageDrawable(CommonUtils.getDrawableByResId(R.drawable.novel_pay_pop_activity_vip_icon));
        }
        if (vipContainer != null) {
            vipContainer.setBackground(CommonUtils.getDrawableByResId(R.drawable.novel_pay_pop_activity_vip_background));
        }
        if (contentText != null) {
            contentText.setTextColor(CommonUtils.getColorByResId(R.color.NC172));
        }
        if (buttonView != null) {
            buttonView.setBackground(CommonUtils.getDrawableByResId(R.drawable.novel_pay_pop_activity_vip_button_background));
            buttonView.setTextColor(CommonUtils.getColorByResId(R.drawable.novel_pay_pop_vip_button_textcolor));
        }

    }

    @Override
    public void onClick(View v) {
        // Only the button and the container are handled here; both have this object as their click
        // listener.
        if (v == buttonView || v == vipContainer) {
            // The VIP action runs only when the banner has a non-empty cmd. The statistic below is
            // reported either way.
            if (data != null && !TextUtils.isEmpty(data.cmd)) {
                AdFreeTipUi.handleVipClick();
                // A non-null listener must be a PayPreviewPanel. When its popup exists, the popup
                // is removed at once with dismissSuper, with no animated dismiss.
                if (listener != null && ((PayPreviewPanel) listener).popup != null) {
                    ((PayPreviewPanel) listener).popup.dismissSuper();
                }
            }
            PayStatistics.reportMultiPurchaseValue("click", getStatEvent());
        }
    }

    /**
     * Maps status to a statistic event name. Status 2, 0 and 3 each have one name; status 1, other
     * values and a null banner give an empty string.
     */
    public final String getStatEvent() {
        if (data == null) {
            return "";
        }
        if (data.status == 2) {
            return "VIP_banner_renew2";
        } else if (data.status == 0) {
            return "VIP_banner_open";
        } else if (data.status == 3) {
            return "VIP_banner_renew1";
        }
        return "";
    }

    /**
     * When no row was inflated, for example with status 1 or a null parent, this does nothing.
     */
    public void detachViews(){
        if(rootView !=null){
            NovelStorage.removeFromParent(rootView);
        }
    }
}
