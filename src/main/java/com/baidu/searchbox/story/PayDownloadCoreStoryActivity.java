/*
 * Runs the check that decides whether a book can be downloaded for offline reading, and then
 * offers the download. onCreate reads the book's ContentValues from the intent and posts a message
 * code to ResponseHandler, which drives the rest. Code 1 shows a loading view and starts an
 * OfflineSizeRequest. Code 4 branches on the returned status: ready, login needed or payment
 * needed. Code 5 shows the confirmation dialog with the download size, and codes 2 and 3 report a
 * network error. groupId is only set by loadStoryData, so the later codes depend on code 1 having
 * run first.
 */
package com.baidu.searchbox.story;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.novel.shelf.BookFreeInfo;
import app.novel.shelf.NovelBookShelfManager;
import app.novel.shelf.ReaderAction;

import com.baidu.android.ext.widget.dialog.BdDialog;
import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.example.novelaarmerge.R;

import app.novel.task.OfflineSizeRequest;

import net.NetworkUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;

import app.novel.offline.DownloadConfirmListener;
import app.novel.offline.NovelUtility;
import offline.OfflineCancelListener;
import offline.StoryLoadListener;

import action.CancelDialogAction;
import action.ConfirmDialogAction;

import item.DialogItem;

import novel.bookshelf.tasks.LoginEvent;
import login.LoginStatistics;

import app.chapter.TimedConfig;
import app.shelf.DbManager;
import app.ui.util.CommonUtils;
import session.ReaderSessions;
import util.StringUtils;
import novel.ui.ReaderMenuManager;
import runtime.AppContext;

import app.ui.util.ToastUtils;
import novel.base.ui.activity.BaseActivity;

public class PayDownloadCoreStoryActivity extends BaseActivity {
    public static final boolean DEBUG = AppContext.DEBUG;
    public static boolean sPaying;
    /**
     * Holds the activity only through a weak reference, so pending messages do not keep a closed
     * activity in memory.
     */
    public Handler handler = new ResponseHandler(this);
    /**
     * The book id, read from novelValues in loadStoryData; it stays null until then.
     */
    public Long groupId;
    /**
     * An optional chapter id, passed on to the size request when it is not empty.
     */
    public String lastCid;
    /**
     * Book data taken from the "key_novel_values" intent extra; it is null if the extra is absent.
     */
    public ContentValues novelValues;

    /**
     * These static accessors let ResponseHandler and its anonymous callback reach the instance
     * fields.
     */
    public static Handler getHandler(PayDownloadCoreStoryActivity payDownloadCoreStoryActivity) {
        return payDownloadCoreStoryActivity.handler;
    }

    public static ContentValues getNovelValues(PayDownloadCoreStoryActivity payDownloadCoreStoryActivity) {
        return payDownloadCoreStoryActivity.novelValues;
    }

    public static Long getGid(PayDownloadCoreStoryActivity payDownloadCoreStoryActivity) {
        return payDownloadCoreStoryActivity.groupId;
    }

    /**
     * After the validity check, the whole flow starts by posting the intent's message code;
     * without that extra the code defaults to 1, the loading path.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!isActivityValid()) {
            finish();
            return;
        }
        Intent intent = getIntent();
        this.novelValues = (ContentValues) intent.getParcelableExtra("key_novel_values");
        int intExtra = intent.getIntExtra("MSG_TYPE_KEY", 1);
        this.handler.sendEmptyMessage(intExtra);
    }

    /**
     * Starts the size request only when book data is present, the network is connected and gid is
     * non-negative. In every other case, and when execute() returns false, it posts code 2, which
     * closes the activity with a network error toast. A request that does start reports back
     * through StoryLoadListener.
     */
    public static void loadStoryData(final PayDownloadCoreStoryActivity payDownloadCoreStoryActivity) {
        if (payDownloadCoreStoryActivity.novelValues != null && NetworkUtils.isNetworkConnected()) {
            payDownloadCoreStoryActivity.groupId = payDownloadCoreStoryActivity.novelValues.getAsLong("gid");
            Long l = payDownloadCoreStoryActivity.groupId;
            if (l != null && l.longValue() >= 0) {
                payDownloadCoreStoryActivity.novelValues.getAsBoolean("key_exist_story");
                payDownloadCoreStoryActivity.lastCid = payDownloadCoreStoryActivity.novelValues.getAsString("key_last_cid");
                OfflineSizeRequest offlineSizeRequest = new OfflineSizeRequest(payDownloadCoreStoryActivity.groupId);
                // A null or empty last chapter id leaves the request's cid as the constructor set
                // it.
                if (!TextUtils.isEmpty(payDownloadCoreStoryActivity.lastCid)) {
                    offlineSizeRequest.cid = payDownloadCoreStoryActivity.lastCid;
                }
                offlineSizeRequest.callback = new StoryLoadListener(payDownloadCoreStoryActivity);
                if (offlineSizeRequest.execute()) {
                    return;
                }
            }
        }
        Message obtain = Message.obtain();
        obtain.what = 2;
        payDownloadCoreStoryActivity.handler.sendMessage(obtain);
    }

    /**
     * Inflates the dialog body and fills its text line with the first, and only, entry from
     * buildTotalTitleList.
     */
    @SuppressLint({"PrivateResource"})
    public final View createOfflineDialogView(Context context, TimedConfig timedConfig) {
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.novel_download_dlg, null, false);
        ((TextView) relativeLayout.findViewById(R.id.msg)).setTextColor(CommonUtils.getColor(R.color.GC4));
        TextView textView = (TextView) relativeLayout.findViewById(R.id.text1);
        textView.setTextColor(CommonUtils.getColor(R.color.GC1));
        textView.setText(buildTotalTitleList(timedConfig).get(0).text);
        return relativeLayout;
    }

    /**
     * Skips the dialog once the activity is finishing, since a dialog needs a live window. The
     * cancel button is wired to OfflineCancelListener and the confirm button to
     * DownloadConfirmListener, both bound to this activity.
     */
    @SuppressLint({"PrivateResource"})
    public final void showOfflineDialog(TimedConfig timedConfig) {
        if (isFinishing()) {
            return;
        }
        String string = getString(R.string.story_offline);
        View createOfflineDialogView = createOfflineDialogView(getApplicationContext(), timedConfig);
        OfflineCancelListener offlineCancelListener = new OfflineCancelListener(this);
        DownloadConfirmListener downloadConfirmListener = new DownloadConfirmListener(this);
        BdDialog.Builder builder = new BdDialog.Builder().setTitle(string);
        builder.contentView = createOfflineDialogView;
        builder.addButton(new BdDialog.ButtonItem("取消", ReaderSessions.getColorByName("R.color.GC1"), new CancelDialogAction(offlineCancelListener))).addButton(new BdDialog.ButtonItem("马上离线", ReaderSessions.getColorByName("R.color.GC1"), new ConfirmDialogAction(downloadConfirmListener))).show();
    }

    /**
     * Formats timedConfig.time as a byte count in steps of 1024 with up to two decimals, and puts
     * it into one of two title strings chosen by timedConfig.enabled. For example, 500 gives
     * "500B", 1536 gives 1536/1024 = 1.5 and so "1.5KB", and 3145728 gives "3MB". Zero or a
     * negative value keeps the "未知" placeholder. The returned list always holds exactly one item.
     */
    public final ArrayList<DialogItem> buildTotalTitleList(TimedConfig timedConfig) {
        ArrayList<DialogItem> arrayList = new ArrayList<>();
        int titleRes = R.string.novel_offline_total_title;
        if (!timedConfig.enabled) {
            titleRes = R.string.novel_offline_pay_total_title;
        }
        Object[] objArr = new Object[1];
        long size = timedConfig.time;
        String str = "未知";
        if (size > 0) {
            if (size < 1024) {
                str = StringUtils.concat(size, "B");
            } else if (size < 1048576) {
                str = new DecimalFormat("####.##").format(((float) size) / 1024.0f) + "KB";
            } else if (size < 1073741824) {
                str = new DecimalFormat("####.##").format(((float) size) / 1048576.0f) + "MB";
            } else {
                str = new DecimalFormat("####.##").format(((float) size) / 1.07374182E9f) + "GB";
            }
        }
        objArr[0] = str;
        String string = getString(titleRes, objArr);
        arrayList.add(new DialogItem(string, 100));
        return arrayList;
    }

    /**
     * Dispatches the message codes on the thread whose looper it was created on; codes other than
     * 1 to 5 are ignored.
     */
    public static class ResponseHandler extends Handler {
        public WeakReference<PayDownloadCoreStoryActivity> activityRef;

        public ResponseHandler(PayDownloadCoreStoryActivity payDownloadCoreStoryActivity) {
            this.activityRef = new WeakReference<>(payDownloadCoreStoryActivity);
        }

        @Override
        public void handleMessage(Message message) {
            Reference<PayDownloadCoreStoryActivity> reference;
            super.handleMessage(message);
            if ((reference = this.activityRef) != null) {
                PayDownloadCoreStoryActivity payDownloadCoreStoryActivity = reference.get();
                // The activity may already have been collected, in which case the message is
                // dropped.
                if (payDownloadCoreStoryActivity == null) {
                    return;
                }
                int what = message.what;
                // Code 1 is handled in the final else branch, which swaps in a LoadingView before
                // calling loadStoryData.
                if (what != 1) {
                    // Code 2 closes the activity before showing the toast, so a failed load ends
                    // the flow.
                    if (what == 2) {
                        payDownloadCoreStoryActivity.finish();
                        ToastUtils.makeText(payDownloadCoreStoryActivity, R.string.novel_net_error).show(false);
                    } else if (what != 3) {
                        if (what == 4) {
                            final TimedConfig timedConfig = (TimedConfig) message.obj;
                            int status = timedConfig.config.status;
                            // Status 100 means the download may go ahead, and the book's free info
                            // then picks between the offline guide and the size dialog. When gid
                            // is 0, nothing further happens.
                            if (status == 100) {
                                if (PayDownloadCoreStoryActivity.getGid(payDownloadCoreStoryActivity) > 0) {
                                    NovelBookShelfManager.getInstance().requestBookInfo(PayDownloadCoreStoryActivity.getGid(payDownloadCoreStoryActivity), new ReaderAction() {
                                        @Override
                                        public void onResult(BookFreeInfo bookFreeInfo) {
                                            // A book that is free for seven days, or has
                                            // membership info, gets a stat tag, shows the offline
                                            // guide and closes the activity. Otherwise the same
                                            // TimedConfig is forwarded as code 5.
                                            if (bookFreeInfo != null && (bookFreeInfo.in7DaysFree || bookFreeInfo.membership != null)) {
                                                if (bookFreeInfo.in7DaysFree) {
                                                    NovelBookShelfManager.getInstance().setStatTags("7daysfree", "");
                                                } else if (bookFreeInfo.membership != null) {
                                                    NovelBookShelfManager.getInstance().setStatTags("membership", "");
                                                }
                                                ReaderMenuManager.showOfflineGuide(payDownloadCoreStoryActivity);
                                                payDownloadCoreStoryActivity.finish();
                                                return;
                                            }
                                            if (PayDownloadCoreStoryActivity.DEBUG) {
                                                Log.v("PayDownload", "PayDownload onSuccess result status is normal.");
                                            }
                                            Message obtain = Message.obtain();
                                            obtain.what = 5;
                                            obtain.obj = timedConfig;
                                            PayDownloadCoreStoryActivity.getHandler(payDownloadCoreStoryActivity).sendMessage(obtain);
                                        }
                                    });
                                }
                            } else if (status == 200) {
                                if (PayDownloadCoreStoryActivity.DEBUG) {
                                    Log.v("PayDownload", "PayDownload handleResponse result status isn't login.");
                                }
                                new LoginStatistics();
                                AppContext.getAppContext();
                                new LoginEvent("login", "native", "novel_download");
                            } else if (status == 101) {
                                if (PayDownloadCoreStoryActivity.DEBUG) {
                                    Log.v("PayDownload", "PayDownload handleResponse result status isn't pay.");
                                }
                                Long gid = null;
                                if (PayDownloadCoreStoryActivity.getNovelValues(payDownloadCoreStoryActivity) != null) {
                                    gid = PayDownloadCoreStoryActivity.getNovelValues(payDownloadCoreStoryActivity).getAsLong("gid");
                                }
                                NovelUtility.showPaySingle(payDownloadCoreStoryActivity, R.string.offline_pay_dialog_toast_text, String.valueOf(gid), "", "offline");
                            }
                        } else if (what != 5) {
                        } else {
                            // Code 5 shows the size dialog built from the forwarded TimedConfig.
                            TimedConfig timedConfig2 = (TimedConfig) message.obj;
                            PayDownloadCoreStoryActivity.showOfflineDialogFor(payDownloadCoreStoryActivity, timedConfig2);
                            DbManager dbManager = DbManager.getInstance();
                            // Looks the book up by gid in the local database and sets the config's
                            // time to zero when the book is already downloaded.
                            if (dbManager.isDownloaded(dbManager.findBook(PayDownloadCoreStoryActivity.getGid(payDownloadCoreStoryActivity)))) {
                                timedConfig2.setTime(0L);
                            }
                        }
                    } else {
                        // Code 3 only shows a toast; unlike code 2, it leaves the activity open.
                        ToastUtils.makeText(payDownloadCoreStoryActivity, R.string.novel_net_error).show(false);
                    }
                } else {
                    payDownloadCoreStoryActivity.setContentView(new LoadingView(payDownloadCoreStoryActivity));
                    PayDownloadCoreStoryActivity.loadStoryData(payDownloadCoreStoryActivity);
                }
            }
        }
    }

    /**
     * Static entry point the handler uses to show the dialog on a given activity.
     */
    public static void showOfflineDialogFor(PayDownloadCoreStoryActivity payDownloadCoreStoryActivity, TimedConfig timedConfig) {
        payDownloadCoreStoryActivity.showOfflineDialog(timedConfig);
    }
}
