/*
 * Task step that adds up the new_duration values stored for the current account in the extraDesc
 * JSON array of every member book and online book from DbManager. An entry counts only when its
 * write_to_db_time falls after the current period's cutoff. The total is stored as the single
 * element of the task data's params. ReadFlowDbHelper adds this step before NewDurationUploadTask,
 * which reads its first parameter.
 */
package app.readflow;

import android.text.TextUtils;

import net.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.chapter.OnlineBook;

import app.shelf.DbManager;

import novel.ui.NovelLogger;

import task.Task;
import task.TaskStep;

public class ReadDurationSumTask extends TaskStep{
    public final ReadFlowDbHelper helper;

    public ReadDurationSumTask(ReadFlowDbHelper helper){
        this.helper = helper;
    }

    @Override
    public Task run(Task task) {
        long readSum;
        readSum = 0;
        List<OnlineBook> memberBooks = DbManager.getInstance().getMemberBooks();
        // addAll appends the online books to the list that getMemberBooks returned, so a book
        // returned by both calls is visited and summed twice.
        memberBooks.addAll(DbManager.getInstance().getOnlineBooks());
        for (int i = 0; i < memberBooks.size(); i++) {
            OnlineBook book = memberBooks.get(i);
            String extraDesc = book.extraDesc;

            JSONArray jsonArray;
            try {
                // A book with no extraDesc holds no durations and is skipped. A JSON parse error
                // is caught by the outer handler, which drops the rest of that book's entries but
                // keeps the sum from earlier entries and goes on to the next book.
                if (TextUtils.isEmpty(extraDesc)) {
                    continue;
                }
                jsonArray = new JSONArray(extraDesc);
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(index);
                    //compare it to current user
                    String uid = jsonObject.optString("account");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
                    // If the account was never loaded, clearAccount fills it from the login state:
                    // the signed-in uid, or an empty string for a guest.
                    if(helper.account==null){
                        helper.clearAccount();
                    }
                    // optString returns an empty string when an entry has no account field, so
                    // such entries match the guest account.
                    if (TextUtils.equals(helper.account, uid)) {
                        NovelLogger.info("ReadFlowDBHelper","uploadNewReadDuration:user in db,uid:uid="+helper.account);
                        if (jsonObject.has("new_duration")) {
                            long new_duration = jsonObject.getLong("new_duration");
                            // continue moves to the next entry of the same book, so a zero or
                            // negative duration adds nothing.
                            if (new_duration <= 0) {
                                continue;
                            }
                            if (jsonObject.has("write_to_db_time")) {
                                String writeTimeStr = jsonObject.getString("write_to_db_time");
                                try {
                                    Date writeTime = simpleDateFormat.parse(writeTimeStr);
                                    // A write day of 7 uses the Saturday period start as the
                                    // cutoff, and any other day uses the ordinary period start. An
                                    // entry written after its cutoff is added once, and continue
                                    // keeps it from reaching the second check.
                                    if (NetworkUtils.getDayOfWeek(writeTime) == 7) {
                                        if (writeTime.after(NetworkUtils.getSaturdayPeriodStart().getTime())) {
                                            readSum += new_duration;
                                            continue;
                                        }
                                    } else {
                                        if (writeTime.after(NetworkUtils.getPeriodStart().getTime())) {
                                            readSum += new_duration;
                                            continue;
                                        }
                                    }
                                    // An entry that missed its own cutoff still counts when the
                                    // current time's day value is 7 and the entry was written
                                    // after the Saturday period start.
                                    if (NetworkUtils.getDayOfWeek(simpleDateFormat.parse(NetworkUtils.getCurrentTimeString())) == 7) {
                                        if (writeTime.after(NetworkUtils.getSaturdayPeriodStart().getTime())) {
                                            readSum += new_duration;
                                        }
                                    }
                                } catch (Exception e) {
                                    // A write time that fails to parse drops only this entry from
                                    // the sum.
                                    NovelLogger.error( "ReadFlowDBHelper", "time parse error" + e.getMessage());
                                }
                            }//no write_to_db_time
                        }//no new duration
                    }//not current user
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The long sum is boxed to a Long, which matches the (long) cast in NewDurationUploadTask.
        // If task.data is null, the total is not stored.
        Object[] taskData = {readSum};
        if (task.data != null) {
            task.data.params = taskData;
        }
        return task;
    }
}
