/*
 * Runnable that restarts voice playback at the reader's current chapter. It is used as the delayed
 * step after a successful purchase.
 */
package app.novel.pay;

import novel.reader.voice.GotoChapterTask;
import novel.reader.voice.ReaderSession;
import novel.reader.voice.VoiceReaderController;
import novel.shelf.NovelStatUtils;

/**
 * 开始语音播放Runnable
 *
 * 实现 Runnable 接口
 *
 * 触发点：购买成功后延迟执行
 *
 * 职责：
 * - 当前章节可播放时从该章节开始播放
 */
public final class SpeechStartRunnable implements Runnable {
    @Override
    public void run() {
        int chapterIndex = ReaderSession.getInstance().getCurrentChapterIndex();
        VoiceReaderController voiceController = VoiceReaderController.getInstance();
        // When the chapter cannot be reached, nothing happens. Otherwise the controller is marked
        // refreshing before GotoChapterTask is queued on the pool under the
        // START_SPEECH_CHAPTER_INDEX tag, with 3 as the last argument.
        if (voiceController.isChapterReachable(chapterIndex)) {
            voiceController.setRefreshing();
            NovelStatUtils.executeOnPool(new GotoChapterTask(voiceController, chapterIndex), "START_SPEECH_CHAPTER_INDEX", 3);
        }
    }
}
