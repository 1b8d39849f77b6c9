package offline;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

import app.novel.offline.ReaderDataManager;
import app.novel.offline.ReaderItem;
import app.novel.offline.ReaderItemList;
import runtime.AppContext;

/**
 * Splits a local txt book into chapter items. A line such as "第12章 ..." or "Chapter 12" starts a
 * chapter; text before the first such line, or a file without any, forms its own item. Offsets and
 * lengths count characters in the file's charset.
 */
public final class ItemListLoader {
    public static final Pattern CHAPTER_TITLE = Pattern.compile(
            "^\\s*(第[0-9零一二三四五六七八九十百千万两]+[章节回卷集部篇]|Chapter\\s+\\d+).{0,40}$");

    private ItemListLoader() {
    }

    /**
     * Fills the data manager's item list with the file's chapters and returns it; null when the
     * file is missing or cannot be read.
     */
    public static ReaderItemList loadItemList(long bookId, String filePath, String localId) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        Context context = AppContext.getContext();
        ReaderDataManager manager = ReaderDataManager.getInstance();
        String charset = manager.detectCharset(context, filePath);
        ReaderItemList list = manager.getItems();
        list.clear();
        String idPrefix = bookId > 0 ? String.valueOf(bookId) : localId;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charset));
            int offset = 0;
            ReaderItem current = null;
            String line;
            String raw;
            while ((raw = readRawLine(reader)) != null) {
                line = raw.replaceAll("[\\r\\n]+$", "");
                if (current == null || CHAPTER_TITLE.matcher(line).matches()) {
                    if (current != null) {
                        finish(current, offset);
                        list.add(current);
                    }
                    current = new ReaderItem();
                    current.index = list.size();
                    current.id = idPrefix + "_" + current.index;
                    current.cid = current.id;
                    String title = line.trim();
                    current.name = title;
                    current.title = title;
                    current.offset = offset;
                }
                // the line and its line break
                offset += raw.length();
            }
            if (current != null) {
                finish(current, offset);
                list.add(current);
            }
            return list;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    private static void finish(ReaderItem item, int endOffset) {
        item.setEndOffset(endOffset);
        item.length = endOffset - item.offset;
    }

    private static String readRawLine(BufferedReader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1) {
            sb.append((char) c);
            if (c == '\n') {
                break;
            }
            if (c == '\r') {
                reader.mark(1);
                if (reader.read() == '\n') {
                    sb.append('\n');
                } else {
                    reader.reset();
                }
                break;
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }
}
