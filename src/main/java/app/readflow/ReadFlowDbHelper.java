/*
 * Keeps per-book reading time for each account in the extraDesc field of books stored through
 * DbManager. That field holds a JSON array of entries with account, new_duration, history_duration
 * and write_to_db_time. updateReadDuration adds fresh reading time to the current account's entry,
 * first moving new_duration into history_duration when it was written before the current period.
 * uploadReadSum runs a task chain that sums the current period's new_duration across books and
 * uploads the total. updateDurationAfterUpload moves every matching new_duration into
 * history_duration and resets it to 0. All three paths match entries against the account field,
 * which clearAccount sets.
 */
package app.readflow;

import android.text.TextUtils;
import android.util.Log;

import net.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.OnlineBook;
import app.novel.offline.NovelUtility;

import app.shelf.DbManager;

import runtime.AppContext;

import novel.ui.NovelLogger;

import task.TaskChain;

import user.IUserInfoServiceImpl;

public class ReadFlowDbHelper {
    /**
     * Shared instance built by the first getInstance call; releaseInstance sets it back to null so
     * the next call builds a new one.
     */
    public static volatile ReadFlowDbHelper instance;
    /**
     * Current account id: the signed-in uid, or an empty string for a guest. It stays null until
     * clearAccount first runs, so the summing and after-upload passes call clearAccount when they
     * find it null.
     */
    public String account;

    public ReadFlowDbHelper() {
        AppContext.getContext();
    }

    public static ReadFlowDbHelper getInstance() {
        // The whole lookup runs under the class lock, so concurrent first calls still create only
        // one instance.
        synchronized (ReadFlowDbHelper.class) {
            if (instance == null) {
                synchronized (ReadFlowDbHelper.class) {
                    if (instance == null) {
                        instance = new ReadFlowDbHelper();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Only the shared reference is dropped; the account held by the old instance is not carried
     * over to a new one.
     */
    public void releaseInstance(){
        if(instance != null){
            instance = null;
        }
    }


    /**
     * ReadDurationSumTask, added first, computes the total that NewDurationUploadTask, added
     * second, reads as its first parameter. readSumThreshold is applied only when checkReadSum is
     * true.
     */
    public synchronized void uploadReadSum(boolean checkReadSum, int readSumThreshold) {

            new TaskChain("upload_read_sum_in_db").addStep(false,new ReadDurationSumTask(this))
                    .addStep(false,new NewDurationUploadTask(this,checkReadSum,readSumThreshold))
                    .execute();

    }

    /**
     * Adds readDuration to the current account's entry in the extraDesc of book gid. It creates
     * the book record or the entry when either is missing, then saves the book.
     */
    public void updateReadDuration(long readDuration, long gid) {
        NovelLogger.info("ReadFlowDBHelper","enter updateReadDurationInDb:ready to update new_duration and history_duration in db"+readDuration);
        // A negative gid returns before any lookup; zero is accepted.
        if (gid < 0) {
            return;
        }
        // The account is read again before matching: the signed-in uid, or "" for the guest.
        clearAccount();
        // get bookDB of the gid from db
        OnlineBook db_book = DbManager.getInstance().getBookByGid(gid);
        //no book
        if (db_book == null) {
            NovelLogger.info("ReadFlowDBHelper","updateReadDurationInDb:book not in db!!!:gid="+gid);

            // A book missing from the database gets a fresh record with only gid set, and that
            // record is saved at the end.
            db_book = new OnlineBook();
            db_book.gid = gid;
        }
        String extraDesc = db_book.extraDesc;
        boolean userInDb = false;
            try {
                JSONArray outArray = new JSONArray();
                if (TextUtils.isEmpty(extraDesc)) {
                    // no account in db at first
                } else {
                    JSONArray jsonArray = new JSONArray(extraDesc);
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                        //compare it to current user
                        String uid = jsonObject.optString("account");
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());

                        // Each matching entry is updated in place, including duplicates of the
                        // same account. Every entry, matching or not, is copied to outArray in its
                        // original order.
                        if (TextUtils.equals(account, uid)) {
                            userInDb = true;
                            NovelLogger.info("ReadFlowDBHelper","updateReadDurationInDb:user in db !uid:uid="+account);
                            //account in db :1.new user-need to put 0 for history_duration 2.existing user-need to add new_duration to history_duration
                            //save the jsonObject to be the same as the json in db, then replace to get new Array
                            long new_duration;
                            if (jsonObject.has("new_duration")) {
                                new_duration = jsonObject.getLong("new_duration");
                                //move new_duration to history_duration when it was written before the current period
                                if (jsonObject.has("write_to_db_time")) {
                                    String writeTimeStr = jsonObject.getString("write_to_db_time");
                                    try {
                                        Date writeTime = simpleDateFormat.parse(writeTimeStr);
                                        boolean expired;
                                        // Example: an entry written before its cutoff with
                                        // new_duration 30 and history_duration 100 becomes history
                                        // 130 and new_duration 0. With readDuration 20, the stored
                                        // new_duration is then 20.
                                        if (NetworkUtils.getDayOfWeek(writeTime) == 7) {
                                            expired = writeTime.before(NetworkUtils.getSaturdayPeriodStart().getTime());
                                        } else {
                                            expired = writeTime.before(NetworkUtils.getPeriodStart().getTime());
                                        }
                                        if (expired) {
                                            if (jsonObject.has("history_duration")) {
                                                jsonObject.put("history_duration", jsonObject.getLong("history_duration") + new_duration);
                                            } else {
                                                jsonObject.put("history_duration", new_duration);
                                            }
                                            new_duration = 0;
                                        }
                                    } catch (Exception e) {
                                        // A write time that fails to parse leaves new_duration
                                        // unmoved, so readDuration is added on top of it.
                                        Log.e("ReadFlowDBHelper", "time parse error" + e.getMessage());
                                    }
                                }
                            }//no new duration,existing user and without new duration,do nothing
                            else{
                                // An entry without new_duration restarts from readDuration alone.
                                new_duration = 0;
                            }
                            jsonObject.put("new_duration", new_duration + readDuration);
                            if(!jsonObject.has("history_duration")){
                                jsonObject.put("history_duration",0);
                            }
                            jsonObject.put("write_to_db_time",NetworkUtils.getCurrentTimeString());
                            // Uses new_duration after any move. Example: history 130, new_duration
                            // 0 and readDuration 40 give 170, which is above 60.
                            // onReadDurationReached fires only for a signed-in account, and the
                            // newly created entry below never triggers it.
                            long totalDuration = jsonObject.getLong("history_duration") + new_duration + readDuration;
                            //account present and total duration over 60
                            if(!TextUtils.isEmpty(account) && totalDuration > 60){
                                ReaderSettings.getInstance().onReadDurationReached();
                            }
                        }//not current user,existing user[didn't put 0],do nothing
                    outArray.put(jsonObject);
                }
            }

                // No existing entry matched, so a new one starts with history 0 and the whole
                // readDuration as new_duration.
                if (! userInDb) {
                    NovelLogger.info("ReadFlowDBHelper","updateReadDurationInDb:user not in db，newly add:uid="+account);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("account", account);

                    jsonObject.put("history_duration", 0);
                    jsonObject.put("new_duration", readDuration);
                    jsonObject.put("write_to_db_time",NetworkUtils.getCurrentTimeString());
                    outArray.put(jsonObject);
                }
                // If parsing fails anywhere above, this line is skipped and the original extraDesc
                // is saved unchanged.
                extraDesc = outArray.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }
        //update bookInfo in db
        db_book.gid = gid;
        db_book.extraDesc = extraDesc;
        NovelLogger.info("ReadFlowDBHelper","updateReadDurationInDb:update bookinfo in db,gid=："+db_book.gid+"autobuy="+db_book.extraDesc);
        DbManager.getInstance().saveBook(db_book, db_book.bookType);
    }

    public final void clearAccount() {
        // Reloads the account from the login state on every call, whether or not it was already
        // set.
        account = new IUserInfoServiceImpl().isLogin() ? NovelUtility.getLoginUid() : "";
    }

    /**
     * Moves the current account's new_duration into history_duration and sets it to 0 in every
     * member and online book. Each book is written back through updateBook.
     */
    public void updateDurationAfterUpload(){
        //update duration in db with account and new_duration
        // get all bookDB in the db
        List<OnlineBook> memberBooks = DbManager.getInstance().getMemberBooks();
        memberBooks.addAll(DbManager.getInstance().getOnlineBooks());
        for(int i= 0;i<memberBooks.size();i++) {
        OnlineBook book = memberBooks.get(i);
        // A null book returns from the whole method, leaving every later book in the list
        // unchanged.
        if(book==null){
            return;
        }
        String extraDesc = book.extraDesc;
        JSONArray outArray = new JSONArray();
        try {
            // An empty extraDesc leaves outArray empty, so the book's extraDesc is rewritten as
            // the string of an empty JSON array.
            if (TextUtils.isEmpty(extraDesc)) //no account in db at first
            {
                //no userInDb state,do nothing
            } else {
                JSONArray jsonArray = new JSONArray(extraDesc);

                // These values are not reset for each entry, so a later matching entry that lacks
                // a field reuses the value read from an earlier match.
                long new_duration = 0;
                long history_duration = 0;
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(index);
                    //compare it to current user
                    String uid = jsonObject.optString("account");

                    if (account==null){
                        clearAccount();
                    }
                    // Concatenating an empty string makes this a String comparison; account is
                    // non-null here after the check above.
                    if (TextUtils.equals(account+"", uid)) {
                        //account in db :1.new user-need to put 0 for history_duration 2.existing user-need to add new_duration to history_duration
                        //save the jsonObject to be the same as the json in db, then replace to get new Array

                        if (jsonObject.has("history_duration")) {
                            history_duration = jsonObject.getLong("history_duration");
                        }
                        if (jsonObject.has("new_duration")) {
                            new_duration = jsonObject.getLong("new_duration");
                        }
                        //更新history_duration=new+history
                        //更新new_duration=0
                        jsonObject.put("history_duration", history_duration+new_duration);
                        jsonObject.put("new_duration",0);
                    }//else,not current user,existing user[didn't put 0],do nothing
                    outArray.put(jsonObject);
                }
                }
                extraDesc = outArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //update bookInfo in db
        book.extraDesc = extraDesc;
        NovelLogger.info("ReadFlowDBHelper","updateReadDurationInDbWhenUploadSucceed:update bookinfo in db after upload successfully,gid=："+book.gid+"autobuy="+book.extraDesc);
        DbManager.getInstance().updateBook(book);
       }
    }

}
