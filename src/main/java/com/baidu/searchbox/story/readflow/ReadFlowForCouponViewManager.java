/*
 * Builds the coupon banner for the reading flow from the CouponInfo, ReadTimeConfig and task
 * states held by ReaderSettings. The constructor inflates a detached container and binds it at
 * once. As a result, the banner reflects the settings as they were at construction time.
 */
package com.baidu.searchbox.story.readflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.chapter.CmsBanner;

import com.example.novelaarmerge.R;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import coupon.CouponClickListener;
import coupon.CouponInfo;
import coupon.ReadTimeConfig;
import app.readflow.ReaderSettings;

/**
 * 阅读流cms优惠券view
 *
 */
public class ReadFlowForCouponViewManager {

    public NovelReadActrivityView readActivityView;
    public View container;
    public Context context;

    public ReadFlowForCouponViewManager(Context context) {
        this.context = context;
        container = LayoutInflater.from(context).inflate(R.layout.novel_read_flow_coupon, null);
        showCoupon();
    }

    /**
     * 入口，必须读取到CouponInfo才会显示
     */
    public final void showCoupon() {
        // When there is no CouponInfo, the view is looked up but left unbound.
        readActivityView = (NovelReadActrivityView) container.findViewById(R.id.novel_read_flow_coupon);
        ReaderSettings readerSettings = ReaderSettings.getInstance();
        CouponInfo couponInfo = readerSettings.getCouponInfo();
        ReadTimeConfig readTimeConfig = readerSettings.getReadTimeConfig();

        if (couponInfo != null) {
            try {
                int readTime = couponInfo.defaultReadTime;
                // A non-zero configured read time overrides the coupon's default read time.
                if (readTimeConfig != null && readTimeConfig.readTime != 0) {
                    readTime = readTimeConfig.readTime;
                }
                JSONArray jsonArray = couponInfo.rules;
                String couponId = couponInfo.couponId;
                //当所有条件都满足时，不显示
                if (couponInfo.condition != null) {
                    try {
                        Map<Integer, Integer> taskStates = readerSettings.taskStates;
                        // An empty or missing task map counts as not complete, so the banner is
                        // still shown. Any task state of 0 also keeps it shown.
                        boolean isAllCreditGained = taskStates != null && taskStates.size() != 0;
                        if (isAllCreditGained) {
                            for (Map.Entry<Integer, Integer> entry : readerSettings.taskStates.entrySet()) {
                                if (entry.getValue() == 0) {
                                    isAllCreditGained = false;
                                    break;
                                }
                            }
                        }
                        if (isAllCreditGained) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                CmsBanner banner = couponInfo.banner;
                int show = -1;
                int showReadTime = 0;
                // Scans the rules from last to first and takes the first one whose readtime is at
                // or below readTime. For rules with readtime 0, 10 and 30 and a readTime of 15,
                // index 2 fails and index 1 matches, so its cms_banner replaces the default. If no
                // rule matches, couponInfo.banner is used.
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    JSONObject bannerObject = jsonArray.getJSONObject(i);
                    showReadTime = bannerObject.getInt("readtime");
                    if (readTime >= showReadTime) {
                        show = i;
                        banner = CmsBanner.parse(bannerObject.optJSONObject("cms_banner"));
                        break;
                    }
                }

                // The click listener is attached before binding and carries the coupon id.
                readActivityView.setOnAreaClickListener(new CouponClickListener(this, couponInfo, couponId));

                if (show != -1) {
                    Map<Integer, Integer> taskStates = readerSettings.taskStates;
                    // the comparison result is not used
                    if (taskStates != null && Integer.valueOf(1).equals(taskStates.get(showReadTime))) {
                    }
                }
                readActivityView.bindData(banner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
