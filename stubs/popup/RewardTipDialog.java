// Stands in for the outside voice-ad SDK (com.xlx.speech): asks whether to give up the reward, with a confirm and a cancel button.
package popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RewardTipDialog extends Dialog {
    public final TextView rewardText;
    public final TextView tipsText;
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    public RewardTipDialog(Context context, String rewardInfo) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        rewardText = new TextView(context);
        rewardText.setText(rewardInfo);
        tipsText = new TextView(context);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        layout.addView(rewardText);
        layout.addView(tipsText);
        layout.addView(confirm);
        layout.addView(cancel);
        setContentView(layout);
    }
}
