package mirevel;

import android.text.TextUtils;

import app.book.ReaderManager;

import net.TaskCallback;

import runtime.AppContext;

/**
 * 类 WordDataCallback
 * <p>
 * 功能描述：处理获取广告词语数据的回调实现，负责保存接收到的词语列表。
 * <p>
 * 参数说明：
 * - result (Object): 回调结果，包含获取到的词语数据。
 * <p>
 * 返回值说明：
 * - 无返回值
 * <p>
 * 注意事项：
 * - 失败时若 word 非空，则保存 word。
 */
public class WordDataCallback implements TaskCallback {
    public final HypertextAdManager manager;
    public final String word;

    public WordDataCallback(HypertextAdManager manager, String word) {
        this.manager = manager;
        this.word = word;
    }

    @Override
    public void onFail() {
        // On failure the requested word is stored as the word data. An empty word leaves the
        // stored value unchanged.
        if (TextUtils.isEmpty(word)) {
            return;
        }
        ReaderManager.getInstance(AppContext.getAppContext())
                .setStringOption("request_word_data", word);
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be the JSON string. saveWordList falls back to storing word when the
        // list is empty.
        String json = (String) result;
        manager.saveWordList(json, word);
    }
}
