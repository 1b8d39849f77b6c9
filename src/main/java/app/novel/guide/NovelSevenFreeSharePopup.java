/*
 * Share popup view with an image and confirm and close buttons. setData keeps the share info and
 * loads its window picture; confirm hands the host activity and that info to the shelf ad popup.
 * Both buttons send a click statistic on 7days_adopted_popup, with share_confirm or share_cancel.
 */
package app.novel.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.command.share.ShareInfo;
import app.novel.offline.VelroRaUtils;
import novel.util.ClickThrottle;

@SuppressLint("ViewConstructor")
public class NovelSevenFreeSharePopup extends FrameLayout implements View.OnClickListener {

    public Activity activity;
    public BdBaseImageView closeButton;
    public BdBaseImageView confirmButton;
    public ShareInfo shareInfo;
    /**
     * The Activity is kept for the shelf ad popup; the inflater comes from it as a system service
     * and fills this view.
     */
    public NovelSevenFreeSharePopup(Activity context) {
        super(context);
        activity = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.novel_seven_free_share_layout, this, true);
        closeButton = (BdBaseImageView) findViewById(R.id.novel_share_close);
        closeButton.setOnClickListener(this);
        confirmButton = (BdBaseImageView) findViewById(R.id.novel_share_confirm);
        confirmButton.setOnClickListener(this);
    }

    /**
     * data must be non-null, as its windowPic is read at once.
     */
    public void setData(ShareInfo data) {
        shareInfo = data;
        NovelContainerImageView novelShareImage = (NovelContainerImageView) findViewById(R.id.novel_seven_free_share_img);
        String imageUrl = shareInfo.windowPic;
        novelShareImage.setImageURI(imageUrl);


    }

    @Override
    public void onClick(View v) {
        String actionId = "";
        if (v == confirmButton) {
            // shareInfo stays null until setData runs, so a confirm before that passes null on.
            VelroRaUtils.showShelfAdPopup(activity, shareInfo);
            actionId = "share_confirm";
        } else if (v == closeButton) {
            actionId = "share_cancel";
        } else {
            return;
        }
        // Reached only for the two buttons; uses event id 835, like the bonus view.
        ClickThrottle.onStatEvent("835", "click","7days_adopted_popup", actionId);
    }
}
