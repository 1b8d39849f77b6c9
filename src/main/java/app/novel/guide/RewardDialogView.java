/*
 * Builds the reward dialog content from a JSON string. The constructor inflates the layout, wires
 * both buttons and a scroll listener, then calls bindData, which fills the title, subtitle, button
 * texts, a more-info URL and a rewards array into the list. The host activity is finished on empty
 * data, when parsing throws, and after a button click. RewardAdapter and RewardListScrollListener
 * reach this view's state through the static getters.
 */
package app.novel.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.novel.offline.NovelUtility;
import app.ui.util.CommonUtils;
import novel.util.ClickThrottle;
import session.ReaderSessions;

@SuppressLint("ViewConstructor")
public class RewardDialogView extends FrameLayout implements View.OnClickListener {
    public View divider;
    //dialog root view
    public View rootView;
    public View verticalDivider;
    public TextView titleView;
    public TextView subtitleView;
    public TextView moreButton;
    public TextView knownButton;
    public ListView rewardList;
    public View gradientBottom;
    public View gradientTop;

    public RewardAdapter adapter;
    /**
     * Raw JSON passed by the caller; bindData reads it once.
     */
    public String data;
    /**
     * The activity given to the constructor. bindData and onClick cast it back to Activity in
     * order to finish it.
     */
    public Context context;
    /**
     * Filled from the JSON moreUrl key. onClick wraps it as a session URL before opening it.
     */
    public String moreUrl;

    /**
     * The layout is inflated with attachToRoot true, so the dialog tree becomes a child of this
     * FrameLayout.
     */
    public RewardDialogView(Activity activity, String data) {
        super(activity);
        //inflate dialog layout
        View contentView = ((LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.novel_new_act_adopt_dlg_layout, this, true);

        this.rootView = contentView.findViewById(
                R.id.new_act_dlg_root);
        this.titleView = (TextView) contentView.findViewById(
                R.id.new_act_title);
        this.subtitleView = (TextView) contentView.findViewById(
                R.id.new_act_subtitle);
        this.rewardList = (ListView) contentView.findViewById(
                R.id.new_act_reward_list);
        this.gradientTop = contentView.findViewById(R.id.new_act_list_gradient_top);
        this.gradientBottom = contentView.findViewById(R.id.new_act_list_gradient_bottom);
        // With over-scroll set to never, the list shows no edge glow when pulled past its ends.
        this.rewardList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        this.moreButton = (TextView) contentView.findViewById(
                R.id.new_act_reward_more);
        this.moreButton.setOnClickListener(this);

        this.knownButton = (TextView) contentView.findViewById(
                R.id.new_act_reward_known);
        this.knownButton.setOnClickListener(this);

        this.divider = contentView.findViewById(
                R.id.new_act_div_line);
        this.verticalDivider = contentView.findViewById(
                R.id.new_act_div_line_ver);

        // The listener gets this view and reads the gradients, adapter and list through the static
        // getters.
        this.rewardList.setOnScrollListener(new RewardListScrollListener(this));

        // context and data must both be set before bindData runs, because it reads both.
        this.context = activity;
        this.data = data;

        this.bindData();
    }

    /**
     * Static accessors for RewardListScrollListener. Each returns its field as it stands, so the
     * value can be null.
     */
    public static View getGradientTop(RewardDialogView dialog) {
        return dialog.gradientTop;
    }

    public static View getGradientBottom(RewardDialogView dialog) {
        return dialog.gradientBottom;
    }

    public static RewardAdapter getAdapter(RewardDialogView dialog) {
        return dialog.adapter;
    }

    public static ListView getRewardList(RewardDialogView dialog) {
        return dialog.rewardList;
    }

    public void bindData() {
        // Null or empty data finishes the host activity and returns before any adapter is built,
        // so getAdapter stays null.
        if (TextUtils.isEmpty(this.data)) {
            ((Activity) this.context).finish();
            return;
        }

        // If parsing throws partway, the activity is finished, but the method continues with the
        // rows read up to that point.
        List<RewardItem> rewards = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(this.data);
            // optString returns an empty string for a missing key, so an absent text shows blank
            // and does not throw.
            this.titleView.setText(jsonObject.optString("title"));
            this.subtitleView.setText(jsonObject.optString("totalRewardsText"));
            this.moreButton.setText(jsonObject.optString("leftBtnText"));
            this.knownButton.setText(jsonObject.optString("rightBtnText"));
            this.moreUrl = jsonObject.optString("moreUrl");
            // A missing rewards array leaves the list empty. An element that is not an object
            // makes getJSONObject throw into the catch below.
            JSONArray jsArray = jsonObject.optJSONArray("rewards");
            if (jsArray != null) {
                for (int i = 0; i < jsArray.length(); i++) {
                    JSONObject tObject = jsArray.getJSONObject(i);
                    // In each element, text becomes the row title and subtext becomes the
                    // subtitle.
                    RewardItem reward = new RewardItem(this, null);
                    reward.title = tObject.optString("text");
                    reward.subtitle = tObject.optString("subtext");

                    rewards.add(reward);
                }
            }
        } catch (Exception e) {
            ((Activity) this.context).finish();
            e.printStackTrace();
        }

        this.adapter = new RewardAdapter(this);
        // More than three rows caps the list height at the novel_dimens_175dp dimension; for
        // example, five rewards then scroll inside it. This is the same threshold
        // RewardListScrollListener uses before it touches the gradients.
        if (rewards.size() > 3) {
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) this.rewardList.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.novel_dimens_175dp);
            this.rewardList.setLayoutParams(params);
        }

        // Rows are assigned before setAdapter, so the adapter's first getCount already sees them.
        this.adapter.rewards = rewards;
        this.rewardList.setAdapter(this.adapter);
        this.applyTheme();
        // The show event for view_rewards is reported under id 835 each time bindData completes
        // this far.
        ClickThrottle.reportNovelStat("835", "show", "view_rewards", "");
    }

    /**
     * Applies fixed colours and drawables to the dialog parts. Each view is null-checked because
     * findViewById returns null when an id is absent from the inflated layout.
     */
    public void applyTheme() {
        if (this.rootView != null) {
            this.rootView.setBackgroundDrawable(this.getResources().getDrawable(
                    R.drawable.novel_private_reward_dlg_bg));
        }
        if (this.titleView != null) {
            this.titleView.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_000000));
        }
        if (this.moreButton != null) {
            this.moreButton.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_000000));
        }
        if (this.knownButton != null) {
            this.knownButton.setTextColor(CommonUtils.getColorByResId(R.color.novel_color_000000));
        }
        if (this.subtitleView != null) {
            this.subtitleView.setTextColor(
                    CommonUtils.getColorByResId(R.color.novel_color_ee6420_day));
        }
        if (this.gradientBottom != null) {
            this.gradientBottom.setBackgroundDrawable(
                    this.getResources()
                            .getDrawable(R.drawable.novel_private_reward_list_gradient_bottom));
        }
        if (this.gradientTop != null) {
            this.gradientTop.setBackgroundDrawable(this.getResources()
                    .getDrawable(R.drawable.novel_private_reward_list_gradient_top));
        }
        if (this.divider != null) {
            this.divider.setBackgroundColor(
                    CommonUtils.getColorByResId(R.color.novel_color_e6e6e6));
        }
        if (this.verticalDivider != null) {
            this.verticalDivider.setBackgroundColor(
                    CommonUtils.getColorByResId(R.color.novel_color_e6e6e6));
        }
    }

    /**
     * The more button wraps moreUrl with ReaderSessions.getSessionUrl and opens it in the light
     * browser; the known button only logs. Each button reports id 835 with its own status, and any
     * click finishes the host activity.
     */
    @Override
    public void onClick(View view) {
        String status;
        if (view.getId() == R.id.new_act_reward_more) {
            this.moreUrl = ReaderSessions.getSessionUrl(this.moreUrl);
            NovelUtility.openLightBrowser(this.context, this.moreUrl);
            status = "view_details";
            ClickThrottle.reportNovelStat("835", "click", "view_rewards", status);
        } else if (view.getId() == R.id.new_act_reward_known) {
            status = "close";
            ClickThrottle.reportNovelStat("835", "click", "view_rewards", status);
        }
        if (this.context != null && this.context instanceof Activity) {
            ((Activity) this.context).finish();
        }
    }

}
