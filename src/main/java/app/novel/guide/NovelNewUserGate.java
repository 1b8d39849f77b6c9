/*
 * Decides whether the new-user guide may show: not within 10 s of the last claim, and not within a
 * minute of the newest show recorded today. It also requires fewer than three shows recorded
 * today. Show times come from a string set in the novel_new_user_show_up preferences, keyed by the
 * local day number.
 */
package app.novel.guide;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import collection.ListUtils;
import runtime.AppContext;
import novel.ui.NovelLogger;
import novel.novel.sdk.biz.main.sdk.NewUserBonusInfo;
import app.novel.offline.NovelUtility;
import network.BaseAdapterHolder;
import network.ResponseParser;
import novel.util.ClickThrottle;

public abstract class NovelNewUserGate extends BaseAdapterHolder<NewUserBonusInfo>
        implements ResponseParser<NewUserBonusInfo> {
    /**
     * The initial -1 keeps the 10 s check off until a claim time is set.
     */
    public static long lastClaimTimeMs = -1;
    public static long getDayIndex() {
        // Adds the zone's raw offset to UTC milliseconds before dividing down to days, so days
        // turn at local midnight; e.g. at UTC+8, 20:00 UTC on day N is day N+1. Daylight saving is
        // left out, because getRawOffset excludes it.
        return (System.currentTimeMillis() + Calendar.getInstance().getTimeZone().getRawOffset()) / 1000 / 60 / 60 / 24;
    }
    public static boolean canShowNewUserGuide(){
        if (isClaimCoolingDown()){
            return false;
        }
        SharedPreferences sharedPreferences = AppContext.getAppContext().getSharedPreferences("novel_new_user_show_up", Context.MODE_PRIVATE);

        List<Long> showUpTimes = new ArrayList<>();
        try {
            // A missing key gives an empty set, so each new day starts with no shows.
            Set<String> timeSet = sharedPreferences.getStringSet(getDayIndex() + "", new HashSet<String>());
            for (String time : timeSet) {
                showUpTimes.add(NovelUtility.parseLongOrDefault(time));
            }

            // Sorted ascending so the newest time is last.
            Collections.sort(showUpTimes);

        }catch (Exception e){
            NovelLogger.logException(e);
        }
        if(showUpTimes.size() > 0) {
            Long mostRecentTime = (Long) ListUtils.getFromEnd(showUpTimes, 1);
            // e.g. a show 45 s ago blocks the guide, while one 90 s ago passes on to the count
            // check.
            if(System.currentTimeMillis() - mostRecentTime < 60 * 1000){
                return false;
            }
        }

        // Zero to two shows allow the guide; a third blocks it until the day number changes.
        if(showUpTimes.size() < 3){
            return true;
        }
        return false;
    }

    public static boolean isClaimCoolingDown(){

        if(lastClaimTimeMs > 0 && System.currentTimeMillis() - lastClaimTimeMs < 10 * 1000){
            return true;
        }

        AppContext.getAppContext().getSharedPreferences("novel_new_user_claim_state", Context.MODE_PRIVATE);
        ClickThrottle.getInstance();
        return false;
    }

    protected NovelNewUserGate() {
        super(null, 0);
    }
}
