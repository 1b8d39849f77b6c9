package novel.adauth;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import novel.ad.AdDialogHandler;

/**
 * Dialog offering the reward video for an ad-free reward: a title, the reward text, a dismiss
 * button and a watch-video button that hands the dialog to the handler.
 */
public class RewardGuideDialog extends Dialog {
    public final AdDialogHandler handler;

    public RewardGuideDialog(Context context, String title, String content, String dismissText,
                             int dismissColor, Object dismissTag, int dismissStyle, String watchText,
                             int watchColor, Object watchTag, Object extra, AdDialogHandler handler) {
        super(context);
        this.handler = handler;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        root.addView(titleView);
        TextView contentView = new TextView(context);
        contentView.setText(content);
        root.addView(contentView);
        Button dismissButton = new Button(context);
        dismissButton.setText(dismissText);
        if (dismissColor != 0) {
            dismissButton.setTextColor(dismissColor);
        }
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(dismissButton);
        Button watchButton = new Button(context);
        watchButton.setText(watchText);
        if (watchColor != 0) {
            watchButton.setTextColor(watchColor);
        }
        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RewardGuideDialog.this.handler != null) {
                    RewardGuideDialog.this.handler.onDialogConfirm(RewardGuideDialog.this, v);
                } else {
                    dismiss();
                }
            }
        });
        root.addView(watchButton);
        setContentView(root);
    }
}
