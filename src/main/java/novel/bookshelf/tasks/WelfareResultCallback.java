/*
 * Handles the welfare info result for the bookshelf. It caches the result in the shelf manager and
 * serializes its activity, book and user-related parts into JSON saved as the sign-in link. It may
 * post one prompt to the main thread, then schedules message 3 on the tab's UI handler after 300
 * ms. A failure posts message 2 instead and leaves the cache alone.
 */
package novel.bookshelf.tasks;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import app.novel.shelf.NovelBookShelfManager;
import app.chapter.ActivityWelfare;
import app.chapter.UserRelatedWelfare;
import app.chapter.WelfareInfo;
import net.TaskCallback;
import novel.shelf.NovelStatUtils;
import app.novel.offline.NovelUtility;

import org.json.JSONObject;

public class WelfareResultCallback implements TaskCallback {
    public final NovelBookShelfTab shelfTab;
    public final boolean promptEnabled;

    public WelfareResultCallback(NovelBookShelfTab tab, boolean z) {
        this.shelfTab = tab;
        this.promptEnabled = z;
    }

    @Override
    public void onSuccess(Object object) {
        WelfareInfo welfareInfo = (WelfareInfo) object;
        // This is assigned before the null check, so a null result also clears the cached config.
        NovelBookShelfManager.getInstance().cachedConfig = welfareInfo;
        if (welfareInfo != null) {
            // If building the JSON throws, the initial value of welfareJson is what gets saved.
            String welfareJson = "";
            try {
                JSONObject welfareObj = new JSONObject();

                // actData
                if (welfareInfo.actData != null) {
                    JSONObject actObj = new JSONObject();
                    actObj.put("user_text", welfareInfo.actData.userText);
                    // The activity part gets its command and type through ActivityWelfare helpers,
                    // while the book part reads its fields directly.
                    actObj.put("user_command", ActivityWelfare.getUserCommand(welfareInfo.actData));
                    actObj.put("user_type", ActivityWelfare.getUserType(welfareInfo.actData));
                    actObj.put("pic", welfareInfo.actData.pic);
                    welfareObj.put("actData", actObj);
                }

                // bookData
                if (welfareInfo.bookData != null) {
                    JSONObject bookObj = new JSONObject();
                    bookObj.put("user_text", welfareInfo.bookData.userText);
                    bookObj.put("user_command", welfareInfo.bookData.userCommand);
                    bookObj.put("user_type", welfareInfo.bookData.userType);
                    bookObj.put("title", welfareInfo.bookData.title);
                    bookObj.put("book_id", welfareInfo.bookData.bookId);
                    bookObj.put("coverImage", welfareInfo.bookData.coverImage);
                    welfareObj.put("bookData", bookObj);
                }

                // userRelatedData
                if (welfareInfo.userRelated != null) {
                    JSONObject userRelObj = new JSONObject();
                    // The sign flag is written as the string "1" or "0", not as a JSON boolean.
                    userRelObj.put("is_sign", welfareInfo.userRelated.isSign ? "1" : "0");
                    userRelObj.put("firstInfoTime", welfareInfo.userRelated.firstInfoTime);
                    userRelObj.put("firstInfoSuffix", welfareInfo.userRelated.firstInfoSuffix);
                    userRelObj.put("secondInfo", welfareInfo.userRelated.secondInfo);
                    userRelObj.put("button_text", welfareInfo.userRelated.buttonText);
                    userRelObj.put("welfareType", UserRelatedWelfare.getWelfareType(welfareInfo.userRelated));
                    userRelObj.put("welfare_command", welfareInfo.userRelated.welfareCommand);
                    welfareObj.put("userRelatedData", userRelObj);
                }

                // Each section is present only when its source is non-null. For example, the
                // result is {"welfare":{"bookData":{...}}} when only book data exists.
                JSONObject rootObj = new JSONObject();
                rootObj.put("welfare", welfareObj);
                welfareJson = rootObj.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            NovelUtility.saveSignInLink(welfareJson);
        }

        if (welfareInfo != null && this.promptEnabled) {
            // A signed user gets the signed prompt and the act command is not checked. At most one
            // prompt is posted, and none when promptEnabled is false.
            if (welfareInfo.userRelated != null && welfareInfo.userRelated.isSign) {
                NovelStatUtils.postToMain(new SignedPromptRunnable(this));
            } else if (!TextUtils.isEmpty(welfareInfo.getActCommand())) {
                NovelStatUtils.postToMain(new WelfarePromptRunnable(this, welfareInfo));
            }
        }

        // Message 3 is scheduled on every success, including a null result.
        Message msg = new Message();
        msg.what = 3;
        NovelBookShelfTab.getUiHandler(this.shelfTab).sendMessageDelayed(msg, 300L);
    }

    @Override
    public void onFailure() {
        NovelBookShelfTab.getUiHandler(this.shelfTab).obtainMessage(2).sendToTarget();
    }
}
