package bookmark;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A saved reading position, stored as a protobuf message: 1 chapter index, 2 paragraph,
 * 3 element, 4 char (varints), 5 chapter id (string), 6 time in ms (varint), 7 marked text (string).
 */
public class BookmarkData {
    public static final Adapter ADAPTER = new Adapter();

    public int chapterIndex;
    public int paragraph;
    public int element;
    public int charIndex;
    public String chapterId = "";
    public long time;
    public String text = "";

    /** The bookmark as one message, field 1 first (a following message starts at its field 1). */
    public static byte[] encode(Bookmark bookmark) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeVarint(out, 1 << 3, bookmark.chapterIndex);
        writeVarint(out, 2 << 3, bookmark.paragraph);
        writeVarint(out, 3 << 3, bookmark.element);
        writeVarint(out, 4 << 3, bookmark.charIndex);
        writeString(out, 5, bookmark.chapterId);
        writeVarint(out, 6 << 3, bookmark.time);
        writeString(out, 7, bookmark.text);
        return out.toByteArray();
    }

    private static void writeVarint(ByteArrayOutputStream out, int tag, long value) {
        for (long v : new long[]{tag, value}) {
            while ((v & ~0x7fL) != 0) {
                out.write((int) ((v & 0x7f) | 0x80));
                v >>>= 7;
            }
            out.write((int) v);
        }
    }

    private static void writeString(ByteArrayOutputStream out, int field, String value) throws IOException {
        byte[] bytes = (value != null ? value : "").getBytes("UTF-8");
        writeVarint(out, (field << 3) | 2, bytes.length);
        out.write(bytes);
    }

    /**
     * Reads a message from a stream; null for an empty stream. Unknown fields are skipped.
     */
    public static final class Adapter {
        public BookmarkData decode(InputStream in) throws IOException {
            java.util.List<BookmarkData> all = decodeAll(in);
            return all.isEmpty() ? null : all.get(all.size() - 1);
        }

        /** Every message of the stream, a new one at each field 1; empty for an empty stream. */
        public java.util.List<BookmarkData> decodeAll(InputStream in) throws IOException {
            java.util.List<BookmarkData> all = new java.util.ArrayList<>();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buf.write(chunk, 0, n);
            }
            byte[] bytes = buf.toByteArray();
            BookmarkData data = null;
            int[] pos = {0};
            while (pos[0] < bytes.length) {
                long tag = readVarint(bytes, pos);
                int field = (int) (tag >>> 3);
                int wireType = (int) (tag & 7);
                if (data == null || field == 1) {
                    data = new BookmarkData();
                    all.add(data);
                }
                if (wireType == 0) {
                    long v = readVarint(bytes, pos);
                    switch (field) {
                        case 1: data.chapterIndex = (int) v; break;
                        case 2: data.paragraph = (int) v; break;
                        case 3: data.element = (int) v; break;
                        case 4: data.charIndex = (int) v; break;
                        case 6: data.time = v; break;
                        default: break;
                    }
                } else if (wireType == 2) {
                    int len = (int) readVarint(bytes, pos);
                    if (len < 0 || pos[0] + len > bytes.length) {
                        throw new IOException("truncated bookmark");
                    }
                    if (field == 5) {
                        data.chapterId = new String(bytes, pos[0], len, "UTF-8");
                    } else if (field == 7) {
                        data.text = new String(bytes, pos[0], len, "UTF-8");
                    }
                    pos[0] += len;
                } else if (wireType == 1) {
                    pos[0] += 8;
                } else if (wireType == 5) {
                    pos[0] += 4;
                } else {
                    throw new IOException("bad wire type " + wireType);
                }
            }
            return all;
        }

        private static long readVarint(byte[] bytes, int[] pos) throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos[0] >= bytes.length) {
                    throw new IOException("truncated bookmark");
                }
                byte b = bytes[pos[0]++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IOException("malformed varint");
        }
    }
}
