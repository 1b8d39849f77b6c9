package com.baidu.searchbox.reader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

import org.geometerplus.android.fbreader.FBReader;

import app.book.ChapterInfo;
import app.reader.controller.ReaderController;
import app.reader.menu.AppState;

/**
 * The reader's answers to the app's calls by name (ReaderManager.invokePluginMethod through
 * ReaderMethodDispatcher): the open reader's theme, chapter and pay preview, its menu, and the
 * charset of a local text file.
 */
public final class ReaderPluginApi {
    private static final ReaderPluginApi INSTANCE = new ReaderPluginApi();

    private ReaderPluginApi() {
    }

    public static ReaderPluginApi getInstance() {
        return INSTANCE;
    }

    /**
     * The charset of a text file: its byte-order mark, else UTF-8 when its first 64 KB decode as
     * UTF-8 (a character cut at the end aside), else GB18030. Null when it can't be read.
     */
    public String detectFileCharset(String path) {
        byte[] head = new byte[64 * 1024];
        int length = 0;
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            int n;
            while (length < head.length && (n = in.read(head, length, head.length - length)) > 0) {
                length += n;
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        if (length >= 3 && (head[0] & 0xff) == 0xEF && (head[1] & 0xff) == 0xBB && (head[2] & 0xff) == 0xBF) {
            return "UTF-8";
        }
        if (length >= 2 && (head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xFE) {
            return "UTF-16LE";
        }
        if (length >= 2 && (head[0] & 0xff) == 0xFE && (head[1] & 0xff) == 0xFF) {
            return "UTF-16BE";
        }
        // a full buffer may end inside a character: leave its last bytes out
        int end = length;
        if (length == head.length) {
            while (end > length - 4 && (head[end - 1] & 0xC0) == 0x80) {
                end--;
            }
            end--;
        }
        try {
            StandardCharsets.UTF_8.newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(head, 0, Math.max(0, end)));
            return "UTF-8";
        } catch (CharacterCodingException e) {
            return "GB18030";
        }
    }

    /** The theme the reader draws in ("defaultDark" at night), null with no reader open. */
    public String getReaderTheme() {
        ReaderController reader = AppState.getReaderController();
        return reader != null ? reader.getThemeName() : null;
    }

    /** The chapter being read, null with no book open. */
    public ChapterInfo getCurrentChapter() {
        ReaderController reader = AppState.getReaderController();
        return reader != null ? reader.getCurrentChapterInfo() : null;
    }

    public Boolean isPayPreviewShowing() {
        ReaderController reader = AppState.getReaderController();
        return reader != null && reader.isPayPreviewShowing();
    }

    /** Goes back to the start of the chapter being read. */
    public void gotoCurrentChapterStartPosition() {
        ReaderController reader = AppState.getReaderController();
        if (reader != null && reader.pageView != null) {
            reader.jumpToPosition(reader.pageView.state.chapterIndex, "");
        }
    }

    /** Shows the reader's main menu (where auto-buy is offered). */
    public void showMainMenuWithAutoBuy() {
        FBReader reader = AppState.getFbReader();
        if (reader != null) {
            reader.U0();
        }
    }
}
