/*
 * Lazily created singleton that inflates the VIP toast layout once and keeps its text and icon
 * themed. initView passes this instance to ReaderSessions.registerNightModeListener and applies
 * the current night mode right away. setNightMode therefore runs both at build time and on later
 * theme changes.
 */
package app.novel.reader;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.example.novelaarmerge.R;

import theme.ThemeSettings;
import session.ReaderSessions;
import theme.ThemeListener;
import runtime.AppContext;

public class VipToastView implements ThemeListener {
    public static VipToastView instance;

    public View view;

    public TextView toastText;

    public BdBaseImageView vipIcon;

    /**
     * Passed together with this listener to the night-mode registration call.
     */
    public final Object lock = new Object();

    public VipToastView() {
        initView();
    }

    public static VipToastView getInstance() {
        if (instance == null) {
            synchronized (VipToastView.class) {
                // The first call builds the view through the constructor; later calls return the
                // same instance.
                instance = new VipToastView();
            }
        }
        return instance;
    }

    public final void initView() {
        // The view check turns initView into a no-op after the first inflate, so registration
        // happens once per instance.
        if (view == null) {
            // Inflated with a null root and attachToRoot false, so the view starts with no parent.
            view = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.bdreader_vip_toast_layout,
                    null, false);
            toastText = (TextView) view.findViewById(R.id.tv_toast_text);
            vipIcon = (BdBaseImageView) view.findViewById(R.id.iv_toast_vip);
            ReaderSessions.registerNightModeListener(lock, this);
            setNightMode(ThemeSettings.isNightMode());
        }
    }

    @Override
    public void setNightMode(boolean night) {
        Resources resources = AppContext.getContext().getResources();
        if (vipIcon != null) {
            // The icon uses the same drawable in both modes and is set even when toastText is
            // null, since that check comes afterwards.
            vipIcon.setImageResource(R.drawable.bdreader_vip_toast_icon);
        }
        // Night mode picks the night text color and background, day mode the plain ones; either
        // branch returns early if toastText is missing.
        if (night) {
            if (toastText == null) {
                return;
            }
            toastText.setTextColor(resources.getColor(R.color.novel_reader_toast_text_color_night));
            toastText.setBackground(resources.getDrawable(R.drawable.novel_reader_vip_toast_bg_night));
        } else {
            if (toastText == null) {
                return;
            }
            toastText.setTextColor(resources.getColor(R.color.novel_reader_toast_text_color));
            toastText.setBackground(resources.getDrawable(R.drawable.novel_reader_vip_toast_bg));
        }
    }

}
