package bookmark;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A saved reading position, stored as a protobuf message: 1 chapter index, 2 paragraph,
 * 3 element, 4 char (varints), 5 chapter id (string), 6 time in ms (varint).
 */
public class BookmarkData {
    public static final Adapter ADAPTER = new Adapter();

    public int chapterIndex;
    public int paragraph;
    public int element;
    public int charIndex;
    public String chapterId = "";
    public long time;

    /**
     * Reads a message from a stream; null for an empty stream. Unknown fields are skipped.
     */
    public static final class Adapter {
        public BookmarkData decode(InputStream in) throws IOException {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buf.write(chunk, 0, n);
            }
            byte[] bytes = buf.toByteArray();
            if (bytes.length == 0) {
                return null;
            }
            BookmarkData data = new BookmarkData();
            int[] pos = {0};
            while (pos[0] < bytes.length) {
                long tag = readVarint(bytes, pos);
                int field = (int) (tag >>> 3);
                int wireType = (int) (tag & 7);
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
            return data;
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
