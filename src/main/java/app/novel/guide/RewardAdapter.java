/*
 * List adapter for the reward dialog. It reports one row per entry in the rewards list that
 * RewardDialogView.bindData assigns, and it fills each row's title and subtitle from that list
 * with fixed colours and a row background. getItem returns null and getItemId returns 0 for every
 * row, so row data is reachable only through the rewards field.
 */
package app.novel.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.List;

import app.ui.util.CommonUtils;

public class RewardAdapter extends BaseAdapter {

    public final RewardDialogView dialog;
    /**
     * Assigned by bindData after construction; while it is null, getCount reports zero rows.
     */
    public List<RewardItem> rewards;

    public RewardAdapter(RewardDialogView dialog) {
        this.dialog = dialog;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        List<RewardItem> list = this.rewards;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return 0;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A row is inflated only when no recycled view is offered. Inflating with attachToRoot
        // false leaves adding the row to the ListView.
        if (view == null) {
            view = LayoutInflater.from(this.dialog.getContext())
                    .inflate(R.layout.novel_new_act_adopt_dlg_item, viewGroup, false);
        }
        // Text and colours are set on every bind, recycled rows included, so a reused view shows
        // its new row. The guard keeps a null or empty list from being indexed.
        if (this.rewards != null && this.rewards.size() > 0) {
            int titleId = R.id.reward_item_title;
            ((TextView) view.findViewById(titleId)).setText(this.rewards.get(i).title);
            ((TextView) view.findViewById(titleId)).setTextColor(CommonUtils.getColorByResId(R.color.download_item_title_color));
            int subtitleId = R.id.reward_item_subtitle;
            ((TextView) view.findViewById(subtitleId)).setText(this.rewards.get(i).subtitle);
            ((TextView) view.findViewById(subtitleId)).setTextColor(CommonUtils.getColorByResId(R.color.novel_color_999999_shelf));
        }
        // The row background drawable is applied again on every bind, whether the view was
        // recycled or not.
        view.setBackgroundDrawable(this.dialog.getResources().getDrawable(R.drawable.novel_private_reward_item_bg));
        return view;
    }
}
