/*
 * Builds and drives a full-size error overlay inside a given parent view. The constructor inflates
 * a failed-retry layout once into a hidden RelativeLayout and adds it to the parent. The show and
 * hide methods then position, label, theme and toggle its retry, change-site, report and
 * sub-region buttons. Showing the error page makes the overlay visible, reports an event and
 * dismisses the soft keyboard. Most button show methods act only when SessionState.current holds a
 * reader controller, whose theme name picks dark or light styling.
 */
package app.reader.menu;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.HashSet;
import java.util.Set;

import app.reader.controller.ReaderController;
import app.book.ReaderManager;
import event.EventTracker;
import statistic.StatisticEvent;
import event.EventManager;
import session.SessionState;

public class ErrorPageView {

    /** ====== 视图字段 ====== */
    public View changeSiteButton;
    /**
     * The change-site button is a plain view whose label is this separate text view, so text color
     * goes here while background and clicks go to the button.
     */
    public TextView changeSiteText;
    public TextView reportButton;
    public TextView retryButton;
    public TextView subRegionButton;

    public EventTracker tracker;
    /**
     * Holds keys built by buildReportKey; a key present here makes the report button show the
     * success text and become disabled.
     */
    public Set<String> reportedSites;

    /** ====== 宿主容器 & 全局状态 ====== */
    public RelativeLayout root;
    public ViewGroup parent;
    public Context context;
    /**
     * Set true by showErrorPage and back to false by hideRetryButton.
     */
    public boolean errorShown;

    /** ====== 构造 ====== */
    public ErrorPageView(Context context, ViewGroup parent) {
        this.context = context;
        this.tracker = EventManager.sInstance.tracker;
        this.parent = parent;
        this.reportedSites = new HashSet<>();
        // Inflation runs in the constructor, so the button fields are assigned from findViewById
        // before any show method is called.
        ensureViewInflated();
    }

    /** ====== 辅助 ====== */
    public static String buildReportKey(int errCode, String site) {
        // Keys combine code and site, e.g. errCode 3 with site "main" gives "3_main".
        return errCode + "_" + site;
    }

    public final void ensureViewInflated() {
        // The null check means repeat calls neither inflate again nor add a second overlay to the
        // parent.
        if (root == null) {
            root = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                    );
            root.setLayoutParams(lp);

            final LayoutInflater inflater =
                    LayoutInflater.from(context);

            inflater.inflate(
                    R.layout.bdreader_main_failed_retry,
                    root,
                    true
            );

            changeSiteButton =
                    root.findViewById(R.id.bdreader_failed_site_change_button);
            changeSiteText =
                    (TextView) root.findViewById(R.id.bdreader_failed_site_change_button_text);

            reportButton =
                    (TextView) root.findViewById(R.id.bdreader_failed_site_report_button);

            retryButton =
                    (TextView) root.findViewById(R.id.bdreader_failed_site_retry_button);

            subRegionButton = (TextView) root.findViewById(R.id.bdreader_failed_sub_region_button);

            // Both labels are set from string resources here; the retry button's text is set
            // later, by showErrorPage.
            changeSiteText.setText(
                    context.getResources().getString(
                            R.string.bdreader_failed_site_change_button_text
                    )
            );

            reportButton.setText(
                    context.getResources().getString(
                            R.string.bdreader_failed_site_report_button_text
                    )
            );

            // The overlay starts hidden, and only showErrorPage makes it visible.
            root.setVisibility(View.GONE);
            parent.addView(root);
        }
    }

    /**
     * Shows the retry button with the given left margin and listener, without changing its text or
     * the overlay's visibility; nothing happens when the button or the session controller is
     * missing.
     */
    public void showRetryButton(final int marginLeft, final int marginTop, android.view.View.OnClickListener onClickListener) {
        ReaderController c = (app.reader.controller.ReaderController) SessionState.current;

        if (retryButton != null && c != null) {
            ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) retryButton.getLayoutParams();
            // setMargins takes left, top, right, bottom, so marginTop becomes the bottom margin.
            params.setMargins(
                    marginLeft,
                    0,
                    0,
                    marginTop
            );
            retryButton.setLayoutParams(params);
            retryButton.setOnClickListener(onClickListener);
            retryButton.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * 隐藏重试按钮
     */
    public void hideRetryButton() {
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
            errorShown = false;
        }
    }

    /**
     * Shows the error page with the reload string resource as the retry button's text.
     */
    public void showReloadButton(
            final int marginLeft,
            final int marginTop,
            View.OnClickListener onClickListener
    ) {
        showErrorPage(
                context.getResources().getString(R.string.bdreader_emptyview_reload),
                marginLeft,
                marginTop,
                onClickListener
        );
    }

    /**
     * Flags the error as shown, sets up the retry button as showRetryButton does but with the
     * given text, reports the event, hides the change-site, report and sub-region buttons, and
     * reveals the overlay; callers wanting those other buttons must show them after this.
     */
    public void showErrorPage(String text, final int marginLeft, final int marginTop, View.OnClickListener onClickListener) {
        errorShown = true;
        ReaderController c = (app.reader.controller.ReaderController) SessionState.current;

        if (retryButton != null && c != null) {
            ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) retryButton.getLayoutParams();
            params.setMargins(
                    marginLeft,
                    0,
                    0,
                    marginTop
            );
            retryButton.setLayoutParams(params);
            retryButton.setText(text);
            retryButton.setOnClickListener(onClickListener);
            retryButton.setVisibility(View.VISIBLE);
        }
        if (tracker != null) {
            tracker.track(StatisticEvent.EVENT_SHOW_ERROR_PAGE);
        }

        if (changeSiteButton != null) {
            changeSiteButton.setVisibility(View.GONE);
        }

        if (reportButton != null) {
            reportButton.setVisibility(View.GONE);
        }

        hideSubRegionButton();

        root.setVisibility(View.VISIBLE);

        // Only an Activity context gives a window; its decor view's token is used to dismiss any
        // soft keyboard over the error page.
        if (context instanceof Activity) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            IBinder windowToken = decorView.getWindowToken();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(windowToken, 0);
            }
        }

    }

    /**
     * Shows the change-site button with the given margins and listener, styled for the current
     * theme; it returns early when the button, its text or a session controller is missing.
     */
    public void showChangeSiteButton(
            final int marginLeft,
            final int marginTop,
            View.OnClickListener onClickListener
    ) {
        ReaderController c = (app.reader.controller.ReaderController) SessionState.current;

        if (changeSiteButton == null || changeSiteText == null || c == null) {
            return;
        }

        ViewGroup.MarginLayoutParams params =
                (RelativeLayout.LayoutParams) changeSiteButton.getLayoutParams();

        params.setMargins(marginLeft, 0, 0, marginTop);
        changeSiteButton.setLayoutParams(params);
        changeSiteButton.setOnClickListener(onClickListener);

        // Theme name "defaultDark" selects the dark background and text color; any other name,
        // including null, takes the light pair.
        if ("defaultDark".equals(c.getThemeName())) {
            changeSiteButton.setBackgroundResource(
                    R.drawable.bdreader_failed_page_button_dark_bg_selector
            );
            changeSiteText.setTextColor(
                    context.getResources().getColor(R.color.ff76310f)
            );
        } else {
            changeSiteButton.setBackgroundResource(
                    R.drawable.bdreader_failed_page_button_light_bg_selector
            );
            changeSiteText.setTextColor(
                    context.getResources().getColor(R.color.ee6420)
            );
        }

        changeSiteButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the report button, themed like the change-site button, with its text and enabled state
     * set from whether this error and site pair was already reported.
     */
    public void showReportButton(
            int errCode,
            String currentSite,
            final int marginLeft,
            final int marginTop,    // 效果上为 margin_bottom
            View.OnClickListener onClickListener
    ) {
        ReaderController c = (app.reader.controller.ReaderController) SessionState.current;

        // When the reader manager's loadingFlag is false, the button is hidden and its theme,
        // margins and listener are left unchanged.
        if (!ReaderManager.getInstance(context).loadingFlag) {
            reportButton.setVisibility(View.GONE);
            return;
        }

        if (reportButton == null || c == null) {
            return;
        }

        ViewGroup.MarginLayoutParams params =
                (RelativeLayout.LayoutParams) reportButton.getLayoutParams();

        params.setMargins(
                marginLeft,
                0,
                0,
                marginTop
        );
        reportButton.setLayoutParams(params);

        reportButton.setOnClickListener(onClickListener);

        if ("defaultDark".equals(c.getThemeName())) {
            reportButton.setBackgroundResource(
                    R.drawable.bdreader_failed_page_button_dark_bg_selector
            );
            reportButton.setTextColor(
                    context.getResources().getColor(R.color.ff76310f)
            );
        } else {
            reportButton.setBackgroundResource(
                    R.drawable.bdreader_failed_page_button_light_bg_selector
            );
            reportButton.setTextColor(
                    context.getResources().getColor(R.color.ee6420)
            );
        }

        updateReportButtonText(errCode, currentSite);
        reportButton.setVisibility(View.VISIBLE);
    }

    public void hideSubRegionButton() {
        if (subRegionButton != null) {
            subRegionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Despite its name, this hides both the change-site button and the report button.
     */
    public void hideReportButton() {
        if (changeSiteButton != null) {
            changeSiteButton.setVisibility(View.GONE);
        }

        if (reportButton != null) {
            reportButton.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up errCode and site in reportedSites: a match disables the button with the success
     * text; otherwise it is enabled with the normal report text.
     */
    public final void updateReportButtonText(int errCode, String site) {
        String key = buildReportKey(errCode, site);

        if (reportedSites.contains(key)) {
            reportButton.setEnabled(false);
            reportButton.setText(
                    context.getResources().getString(
                            R.string.bdreader_failed_site_report_button_success_text
                    )
            );
        } else {
            reportButton.setEnabled(true);
            reportButton.setText(
                    context.getResources().getString(
                            R.string.bdreader_failed_site_report_button_text
                    )
            );
        }
    }
}
