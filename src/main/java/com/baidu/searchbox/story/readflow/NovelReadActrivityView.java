/*
 * Shows a rounded banner card with an icon, a title and text taken from a CmsBanner, choosing day
 * or night colours and images from the current theme. Every constructor inflates the layout into
 * this view and then looks up the child views, so bindData can be called right after construction.
 * A click anywhere on the card is forwarded to the registered AreaClickListener.
 */
package com.baidu.searchbox.story.readflow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.chapter.CmsBanner;
import app.ui.util.ScreenUtils;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import theme.ThemeSettings;

import novel.ui.NovelLogger;

public class NovelReadActrivityView extends FrameLayout implements View.OnClickListener {
    public View backgroundView;
    public AreaClickListener areaClickListener;
    public NovelContainerImageView iconView;
    public TextView titleView;
    public TextView contentView;
    public View rootView;

    public interface AreaClickListener {
        void onAreaClick();
    }

    public NovelReadActrivityView(Context context) {
        super(context);
        inflateLayout();
    }

    public NovelReadActrivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }


    public NovelReadActrivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * 绑定数据
     *
     * @param banner cmsbanner
     */
    public void bindData(CmsBanner banner) {
        // A null banner leaves the previous content in place. Each child view is checked for null
        // in case the layout lacks it.
        if (banner == null) {
            return;
        }
        boolean isNightMode = ThemeSettings.isNightMode();
        if (backgroundView != null) {
            backgroundView.setBackground(createBackground(isNightMode ? banner.backNightColor : banner.backDayColor));
        }
        if (iconView != null) {
            iconView.setImageURI(isNightMode ? banner.nightPic : banner.dayPic);
        }
        if (titleView != null) {
            titleView.setText(banner.title);
            titleView.setTextColor(parseColor(isNightMode ? banner.titleNightColor : banner.titleDayColor));
        }
        if (contentView != null) {
            contentView.setText(banner.content);
            contentView.setTextColor(parseColor(isNightMode ? banner.contentNightColor : banner.contentDayColor));
        }
    }

    /**
     * Builds a rectangle filled with the parsed colour, with a corner radius taken from the 70dp
     * dimension through ScreenUtils.dpToPx. An invalid colour string gives a transparent fill.
     */
    public final Drawable createBackground(String backgroundColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(parseColor(backgroundColor));
        getContext();
        drawable.setCornerRadius(ScreenUtils.dpToPx(getResources().getDimension(R.dimen.novel_dimens_70dp)));
        return drawable;
    }

    public final void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot set to true, inflate returns this view, so rootView, and therefore the
        // click target, is the whole card.
        rootView = inflater.inflate(R.layout.novel_view_reader_bottom_activity, this, true);
        findViews();
    }

    /**
     * Returns 0, which is fully transparent, when the string is null or is not a colour that
     * Color.parseColor accepts. The error is logged instead of thrown.
     */
    public final int parseColor(String color) {
        int c = 0;
        try {
            c = Color.parseColor(color);
        } catch (Exception e) {
            NovelLogger.log(e);
        }
        return c;
    }

    /**
     * Must run after inflation; before it, every lookup would return null.
     */
    public final void findViews() {
        backgroundView = findViewById(R.id.novel_read_activity_background);
        iconView = (NovelContainerImageView) findViewById(R.id.novel_reader_activity_icon);
        titleView = (TextView) findViewById(R.id.novel_reader_activity_title);
        contentView = (TextView) findViewById(R.id.novel_reader_activity_content);
        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive while no listener is set are ignored.
        if (areaClickListener != null) {
            areaClickListener.onAreaClick();
        }
    }


    public void setOnAreaClickListener(AreaClickListener clickListener) {
        this.areaClickListener = clickListener;
    }
    
}
