/*
 * Static text helpers: reading a whole InputStream into bytes or a string, and many same-shaped
 * wrappers that create or extend a StringBuilder or join a value with a suffix. It also has SQL
 * and log string pieces, list access from the end, and a hook that forwards key/value options to
 * the reader. All the reader forwards go through postEvent, which calls readerOptions only when it
 * is set. Helpers with different names but the same shape return the same text as plain Java
 * concatenation.
 */
package util;

import android.text.Editable;
import android.util.Log;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.function.BiConsumer;

import org.json.JSONObject;

/**
 * Being abstract, the class cannot be instantiated; every member is static.
 */
public abstract class StringUtils {
    /**
     * Matches one or more digits 0-9 and nothing else; e.g. "0420" matches, while "" and "-1" do
     * not.
     */
    public static String digitPattern = "^\\d+$";

    /**
     * 读取 InputStream 返回字节数组
     */
    @Deprecated
    public static byte[] readAllBytes(InputStream inputStream) {
        // A null stream yields null, not an empty array, and readStringFromStream passes that on
        // as null.
        if (inputStream == null)
            return null;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Reads at most 1024 bytes at a time; e.g. a 2500-byte stream may arrive as 1024, 1024 and
        // 452 bytes before -1.
        byte[] buf = new byte[1024];
        int count = 0;
        while (true) {
            try {
                count = inputStream.read(buf, 0, buf.length);
            } catch (IOException e) {
                // a failed read ends the loop with the bytes read so far
                count = -1;
                Log.e("StringUtils", e.toString());
            }
            // -1 means end of stream or a failed read; this method leaves the input stream open
            // for the caller.
            if (count == -1) {
                break;
            }
            // Only count bytes are copied, so a short last read adds no stale bytes from buf.
            outputStream.write(buf, 0, count);
        }
        byte[] data = outputStream.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so this catch only meets the checked
            // exception.
            outputStream.close();
        } catch (IOException e) {
            Log.e("StringUtils", e.toString());
        }
        return data;
    }

    /**
     * 读取流字符串
     */
    @Deprecated
    public static String readStringFromStream(InputStream inputStream) {
        String data = null;
        try {
            byte[] buffer = readAllBytes(inputStream);
            if (buffer != null) {
                // The bytes are decoded with the platform default charset, which is UTF-8 on
                // Android.
                data = new String(buffer);
                // A leading byte-order mark U+FEFF is dropped, so such text reads the same as text
                // without one.
                if (data.startsWith("\ufeff")) {
                    data = data.substring(1);
                }
                return data;
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.e("StringUtils", " getStringFromInput exception: ", e);
            return null;
        } finally {
            // Runs on every return, including the null-bytes and exception paths, so this method
            // closes the stream it was given; a null stream is skipped.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Log.e("StringUtils", e.toString());
                }
            }
        }
    }

    /**
     * Receives the string options the code posts to the open reader (postEvent, post, report,
     * notifyReader, logEvent); set by the reader side when it starts. Without one the posts are
     * dropped.
     */
    public static BiConsumer<String, String> readerOptions;

    // ---- builders: a new StringBuilder holding the given start

    public static StringBuilder newBuilder(String start) {
        // A null start throws NullPointerException, since new StringBuilder(String) reads its
        // length.
        return new StringBuilder(start);
    }

    /**
     * e.g. "id=", 5 and ";" give a builder holding "id=5;"; a null value appears as "null".
     */
    public static StringBuilder newBuilder(String start, Object value, String end) {
        return new StringBuilder(start).append(value).append(end);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder toBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder begin(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newLogBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder logPrefix(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder normalizePath(String path) {
        return new StringBuilder(path);
    }

    // ---- append a value and an end to a builder and return the text

    public static String appendAndBuild(StringBuilder sb, Object value, String end) {
        // sb is changed in place, so after the call it holds the returned text too; e.g. "a=" with
        // 1 and "," returns "a=1," and sb then holds "a=1,".
        return sb.append(value).append(end).toString();
    }

    public static String append(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendAll(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }

    /**
     * The long is appended as decimal digits; e.g. 12345 with "&" adds "12345&".
     */
    public static String appendGid(StringBuilder sb, long gid, String end) {
        return sb.append(gid).append(end).toString();
    }

    public static String appendLong(StringBuilder sb, long value, String end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendText(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendValue(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }

    public static String concat(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }

    /**
     * Here the separator goes before the name: "/a" with "/" and "b" returns "/a/b".
     */
    public static String appendPath(StringBuilder sb, String separator, String name) {
        return sb.append(separator).append(name).toString();
    }

    public static String joinPath(StringBuilder sb, String separator, String name) {
        return sb.append(separator).append(name).toString();
    }

    /** Appends four parts in order, e.g. a column name, its type, the next name and its type. */
    public static StringBuilder appendAll(StringBuilder sb, String a, String b, String c, String d) {
        // Returns the builder rather than its text, so more appends can follow.
        return sb.append(a).append(b).append(c).append(d);
    }

    // ---- two or three values joined into a text

    public static String concat(Object start, Object value, String end) {
        // String.valueOf makes the whole expression a string concatenation; e.g. 7, 3 and "d" give
        // "73d", and a null part shows as "null".
        return String.valueOf(start) + value + end;
    }

    public static String concat(Object start, Object end) {
        return String.valueOf(start) + end;
    }

    public static String append(String text, String end) {
        return text + end;
    }

    public static String appendSuffix(String text, String end) {
        return text + end;
    }

    public static String withSuffix(Object value, String end) {
        return value + end;
    }

    /**
     * Nothing goes between the parts: "a" and 12 give "a12", and 1 and 2 give "12".
     */
    public static String joinKey(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    /**
     * int plus String concatenates: 5 and "px" give "5px", and a null end gives "5null".
     */
    public static String concatInt(int value, String end) {
        return value + end;
    }

    public static String intToString(int value, String end) {
        return value + end;
    }

    public static String join(int value, String end) {
        return value + end;
    }

    public static String format(int value, String end) {
        return value + end;
    }

    public static String toStringOrEmpty(int value, String end) {
        return value + end;
    }

    public static String longToString(long value, String end) {
        return value + end;
    }

    public static String toGidString(long gid, String end) {
        return gid + end;
    }

    /**
     * No unit conversion happens: 90000 with "ms" gives "90000ms".
     */
    public static String formatDuration(long value, String end) {
        return value + end;
    }

    // ---- SQL parts: column names come from the DownloadColumns enum

    public static StringBuilder appendColumn(Object column, StringBuilder sb, String sql) {
        // column goes in through its toString, so an enum constant adds its name unless toString
        // is overridden.
        return sb.append(column).append(sql);
    }

    /**
     * e.g. status, " = ", 3 and " AND " append "status = 3 AND ".
     */
    public static StringBuilder appendCondition(Object column, StringBuilder sb, String op, int value, String end) {
        return sb.append(column).append(op).append(value).append(end);
    }

    public static String buildSelection(Object db, StringBuilder sb) {
        return sb.toString();
    }

    // ---- lists: the item n places from the end (1 is the last)

    public static Object getItem(List<?> list, int fromEnd) {
        // The index is size minus fromEnd: size 4 and fromEnd 2 give index 2. A fromEnd of 0, or
        // one above the size, falls outside the list, and get throws IndexOutOfBoundsException.
        return list.get(list.size() - fromEnd);
    }

    public static Object getFromEnd(List<?> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    // ---- logging

    public static void logJson(JSONObject json, StringBuilder prefix, String tag) {
        // prefix is appended to in place, so the caller's builder keeps the JSON text after the
        // log.
        Log.d(tag, prefix.append(json).toString());
    }

    public static void appendAndLog(JSONObject json, StringBuilder prefix, String tag) {
        Log.d(tag, prefix.append(json).toString());
    }

    /**
     * Logs at debug level, with text and value joined without a separator.
     */
    public static void logConcat(String text, Object value, String tag) {
        Log.d(tag, text + value);
    }

    public static void debugLog(String text, Object value, String tag) {
        Log.d(tag, text + value);
    }

    // ---- string options posted to the open reader

    public static void postEvent(String key, String value) {
        // Read once into a local, so the null check and the call use the same consumer even if the
        // field is replaced in between.
        BiConsumer<String, String> sink = readerOptions;
        if (sink != null) {
            sink.accept(key, value);
        }
    }

    public static void post(String key, String value) {
        // post, report, notifyReader and logEvent each pass their key and value to postEvent
        // unchanged.
        postEvent(key, value);
    }

    public static void report(String key, String value) {
        postEvent(key, value);
    }

    public static void notifyReader(String key, String value) {
        postEvent(key, value);
    }

    public static void logEvent(String key, String value) {
        postEvent(key, value);
    }

    /** Puts the cursor after the last character of the field. */
    public static void moveCursorToEnd(EditText editText) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        // A null Editable gives position 0; otherwise the length is used, e.g. 5 for "hello".
        editText.setSelection(text == null ? 0 : text.length());
    }
}
