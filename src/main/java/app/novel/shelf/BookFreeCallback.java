/*
 * Handles the result of a book-free lookup for one book. It updates shared reader and user state:
 * the record flag, the no-ad entry and the VIP info. It then announces at most one promotion:
 * membership, seven-day free, temporary free, or none. When a guest gift applies, it starts an
 * hourly countdown. The owner shelf manager supplies the stat tags, dialogs and saved free times,
 * and showToast is passed to every dialog helper.
 */
package app.novel.shelf;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.book.ReaderManager;
import app.novel.offline.NovelUtility;
import core.UserStateHolder;
import app.novel.reader.CountDownScheduler;
import runtime.AppContext;
import download.DownloadManager;
import novel.ad.AdGate;
import novel.ad.VelroRaRepository;

public class BookFreeCallback implements ReaderAction {
    public final NovelBookShelfManager owner;
    public final long bookId;
    public final Context context;
    public final boolean showToast;

    public BookFreeCallback(NovelBookShelfManager owner, long bookId, Context context, boolean showTost) {
        this.owner = owner;
        this.bookId = bookId;
        this.context = context;
        this.showToast = showTost;
    }

    @Override
    public void onResult(BookFreeInfo info) {

        // With no info, a positive end time stored for this book still sets the "bookfree" tag and
        // shows the temp-free dialog; zero or less shows nothing.
        if (null == info) {
            long endTime = owner.getTempFreeTime(bookId);
            if (endTime > 0) {
                owner.setStatTags("bookfree", "");
                NovelCoreReaderManagerCallbackImpl.isRecordEnabled = true;
                NovelBookShelfManager.showTempFreeDialog(owner, context, endTime, showToast);
            }
            return;
        }

        // The record flag follows isFreeForNow, so any result that is not temporarily free turns
        // it off.
        NovelCoreReaderManagerCallbackImpl.isRecordEnabled = info.isFreeForNow;

        UserStateHolder.state.setNoAdAuth(info.noAdAuth);

        UserStateHolder.state.vipInfo = info.membershipPlus;
        // For a VIP user the whole VelroRaRepository is cleared.
        if(UserStateHolder.state.vipInfo != null && UserStateHolder.state.vipInfo.isVip) {
            VelroRaRepository.instance.clearAll();
        }

        NovelBookShelfManager.setPendingRead(owner, bookId, info.giftRewardSchema);

        // The branches are exclusive and checked in order: membership wins over seven-day free,
        // which wins over temporary free; with none of them the stat tags are reset to empty.
        if (null != info.membership) {
            String toast = info.membership.toast;
            String tagName = info.membership.txtProfix;
            long tagVal = info.membership.endTime;
            // endTime is in seconds and is compared with the current time cut to seconds; e.g.
            // endTime 100 against 99500 ms (99 s) still counts as active.
            if (tagVal > System.currentTimeMillis() / 1000) {
                owner.setStatTags("membership", tagName + ":" + tagVal);
                ReaderManager.getInstance(AppContext.get()).setStringOption("7daysfree", null);
            }

            if (!TextUtils.isEmpty(toast)) {
                NovelBookShelfManager.showProgressDialog(owner, this.context, toast, showToast);
            }
        } else if (info.in7DaysFree) {
            String tagName = info.sevenDaysTxtProfix;
            long tagVal = info.sevenDaysEndTime;
            if (tagVal > System.currentTimeMillis() / 1000) {
                owner.setStatTags("7daysfree", tagName + ":" + tagVal);
                ReaderManager.getInstance(AppContext.get()).setStringOption("7daysfree", null);
            }

            NovelBookShelfManager.showTipDialog(owner, this.context, info.sevenDaysToast, showToast);
        } else if (info.isFreeForNow) {
            owner.setStatTags("bookfree", "");
            // freeEndTime is a seconds string; e.g. "1500" becomes 1500000 ms for the dialog.
            long freeEndTime = NovelUtility.parseLongOrDefault(info.freeEndTime) * 1000;
            NovelBookShelfManager.showTempFreeDialog(owner, this.context, freeEndTime, showToast);
        } else {
            owner.setStatTags("", "");
            ReaderManager.getInstance(AppContext.get()).setStringOption("7daysfree", null);
        }

        if (info.isGot) {
            // the end time is converted to milliseconds in place
            info.giftEndTime *= 1000;
            long diffTime = (info.giftEndTime - System.currentTimeMillis());
            // All four gift texts must be non-empty and some time must remain; otherwise the
            // method returns here, which also skips the VIP handling at the end.
            boolean shouldShow = (diffTime > 0 && !TextUtils.isEmpty(info.giftTitle) &&
                    !TextUtils.isEmpty(info.giftImgUrl) && !TextUtils.isEmpty(info.giftDesc) &&
                    !TextUtils.isEmpty(info.giftButtonDoc));
            if (!shouldShow) {
                return;
            }
            if (owner.isLoginGuideNeeded(diffTime)) {
                owner.onBookChanged(this.context, info, diffTime);
            }

            // Index i holds i+1 hours in milliseconds: index 0 is 3600000, index 22 is 82800000.
            long[] durations = new long[23];
            for (int i = 22; i >= 0; i--) {
                durations[i] = 3600000L * ((long) i + 1);
            }

            // Only one countdown runs at a time; returning here also skips the VIP handling below.
            if (CountDownScheduler.running) {
                return;
            }
            CountDownScheduler scheduler = CountDownScheduler.getInstance(diffTime, durations);
            // The pair holds this same info object, so the scheduler sees the gift end time
            // already in milliseconds.
            scheduler.callback = new BookFreeCallbackPair(this, info);
            scheduler.scheduleNext();
        }

        // A VIP gets the "update_vip_menu" reader option and no chapter-end ad; a non-VIP has the
        // download manager told, with the book id passed as a string.
        VipInfo vipInfo = info.membershipPlus;
        if(vipInfo != null) {
            if(vipInfo.isVip) {
                ReaderManager.getInstance(AppContext.get()).setStringOption("update_vip_menu", null);
                AdGate.hideChapterEndAd();
            } else {
                DownloadManager.updateVipState(false, "" + bookId);
            }
        }
    }
}
