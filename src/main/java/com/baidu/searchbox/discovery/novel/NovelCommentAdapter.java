/*
 * Shows a list of CommentItem rows, each with a praise button whose look and click behaviour
 * depend on who is viewing and what they have already praised. bindView blocks praising when no
 * username is set, when the comment is the viewer's own, or when its id is already in praisedIds.
 * Allowed rows route taps to PraiseClickProxy, which checks the network, plays the praise
 * animation on the tapped container and, when it ends, calls clickListener and then disables
 * further taps. Blocked buttons and every row body get forbidPraiseListener, which does nothing.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.chapter.CommentItem;

import app.ui.util.CommonUtils;

import app.ui.util.ToastUtils;

public class NovelCommentAdapter extends BaseAdapter {

    public final PraiseClickProxy praiseClickProxy = new PraiseClickProxy();
    public LayoutInflater inflater;
    /**
     * Starts empty so getCount works before setComments; setComments replaces it by reference.
     */
    public List<CommentItem> comments = new ArrayList<CommentItem>();
    public View.OnClickListener clickListener;
    /**
     * A listener that swallows taps; it goes on row bodies and on praise buttons that must not
     * react.
     */
    public View.OnClickListener forbidPraiseListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 什么也不做，禁止点赞
        }
    };
    public String currentUsername;
    /**
     * Must be set before the list binds: bindView calls contains on it for every row, including
     * when no username is set.
     */
    public Set<String> praisedIds;

    public NovelCommentAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setCurrentUsername(String currentUsername) {
        this.currentUsername = currentUsername;
    }

    public void setComments(List<CommentItem> comments) {
        this.comments = comments;
    }

    public void setPraisedIds(Set<String> praisedIds) {
        this.praisedIds = praisedIds;
    }

    @Override
    public int getCount() {
        return this.comments.size();
    }

    @Override
    public Object getItem(int position) {
        return this.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.novel_comment_list_item,
                    parent, false);
            ViewHolder holder = new ViewHolder();
            holder.praiseContainer = (LinearLayout) convertView
                    .findViewById(R.id.comment_praise_container);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.commentContent);
            holder.praiseCountView = (TextView) convertView
                    .findViewById(R.id.comment_praise_number);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.publish_time);
            holder.usernameView = (TextView) convertView
                    .findViewById(R.id.username);
            holder.logoView = (ImageView) convertView
                    .findViewById(R.id.coment_logo);
            convertView.setTag(holder);
        }

        // 数据填充
        bindView(position, convertView);
        return convertView;
    }

    public final void bindView(int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        CommentItem comment = this.comments.get(position);
        holder.usernameView.setText(comment.userName);
        holder.contentView.setText(comment.content);
        // Example: with currentUsername empty, every comment takes this blocked branch; with a
        // name set, only the viewer's own comments and already-praised ids do.
        if (TextUtils.isEmpty(currentUsername) || TextUtils.equals(currentUsername, comment.userName) || praisedIds.contains(comment.commentId)) {
            // Already-praised comments get the post-animation icon and colour, matching how a row
            // looks right after a successful tap; other blocked rows get the plain icon.
            if (praisedIds.contains(comment.commentId)) {
                holder.logoView.setImageResource(R.drawable.comment_praise_handle_anim);
                holder.praiseCountView.setTextColor(CommonUtils.getColorByResId(R.color.novel_comment_forbid_praise_anim));
            } else {
                holder.logoView.setImageResource(R.drawable.comment_praise_handle);
                holder.praiseCountView.setTextColor(CommonUtils.getColorByResId(R.color.novel_comment_forbid_praise));
            }

            holder.praiseContainer.setBackgroundResource(R.drawable.comment_praise_number_forbid_bg);
            holder.praiseCountView.setText(String.valueOf(comment.praiseCount));
            holder.praiseContainer.setOnClickListener(forbidPraiseListener);
        } else {
            holder.praiseCountView.setTextColor(CommonUtils.getColorByResId(R.color.novel_comment_clickable_praise));
            // The count text is set in both branches so a recycled row never keeps another
            // comment's count.
            holder.praiseContainer.setBackgroundResource(R.drawable.comment_praise_number_bg_selector);
            holder.praiseCountView.setText(String.valueOf(comment.praiseCount));
            // Replaces whatever listener a recycled row carried, including the forbid listener set
            // after an earlier praise.
            holder.praiseContainer.setOnClickListener(praiseClickProxy);
            holder.logoView.setImageResource(R.drawable.comment_praise_handle);
        }

        holder.timeView.setText(comment.publishTime);
        // The comment id rides on the praise container; PraiseClickProxy hands that container to
        // clickListener, which can read the id from this tag.
        holder.praiseContainer.setTag(R.id.novel_comment_id, comment.commentId);
        // Tapping the row body does nothing, while the praise container keeps its own listener.
        view.setOnClickListener(forbidPraiseListener);
    }

    public static class ViewHolder {
        public TextView usernameView;
        public TextView timeView;
        public TextView contentView;
        public TextView praiseCountView;
        public LinearLayout praiseContainer;
        public ImageView logoView;
    }

    public class PraiseClickProxy implements View.OnClickListener {

        @Override
        public void onClick(final View view) {
            Context context = view.getContext().getApplicationContext();
            // Offline taps show an error toast and leave the button clickable, with no animation
            // and no callback.
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.makeText(view.getContext(), R.string.novel_net_error).show(false);
                return;
            }

            // view is the praise container, so the icon and count are looked up inside it.
            ImageView imageView = (ImageView) view
                    .findViewById(R.id.coment_logo);
            imageView
                    .setImageResource(R.drawable.comment_praise_handle_anim);

            final TextView countView = (TextView) view
                    .findViewById(R.id.comment_praise_number);

            Animation animation = AnimationUtils.loadAnimation(
                    view.getContext(), R.anim.novel_praise_animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    countView.setTextColor(CommonUtils.getColorByResId(R.color.novel_comment_forbid_praise_anim));
                    if (getClickListener(NovelCommentAdapter.this) != null) {
                        getClickListener(NovelCommentAdapter.this).onClick(view);
                        view.setOnClickListener(getForbidPraiseListener(NovelCommentAdapter.this));
                    }
                }
            });
            imageView.startAnimation(animation);
        }

    }

    /**
     * Static accessor read at animation end, so the listener current at that moment is used.
     */
    public static View.OnClickListener getClickListener(NovelCommentAdapter adapter) {
        return adapter.clickListener;
    }

    public static View.OnClickListener getForbidPraiseListener(NovelCommentAdapter adapter) {
        return adapter.forbidPraiseListener;
    }
}
