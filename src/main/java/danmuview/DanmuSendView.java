package danmuview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.novel.orientation.OrientationChecker;

/**
 * The reader's danmu input bar: a text field and a send button. A sent text is handed to the
 * send listener and the field cleared.
 */
public class DanmuSendView extends LinearLayout implements View.OnClickListener {
    public final OrientationChecker orientationChecker;
    public final EditText input;
    public final Button send;
    public OnSendListener listener;

    public DanmuSendView(Context context, OrientationChecker orientationChecker) {
        super(context);
        this.orientationChecker = orientationChecker;
        setOrientation(HORIZONTAL);
        input = new EditText(context);
        send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(this);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View v) {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (listener != null) {
            listener.onSend(text);
        }
        input.setText("");
    }

    public interface OnSendListener {
        void onSend(String text);
    }
}
