// Stand-in for the repackaged protobuf-lite 2.x runtime the catalog messages (AdResponseProto, AltMessage) are built on.
package rx;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the protobuf wire format to a stream (protobuf's CodedOutputStream) and computes field sizes.
 */
public class f_2 {
    public final OutputStream out;

    public f_2(OutputStream out) {
        this.out = out;
    }

    public static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public static int int32Size(int value) {
        return value >= 0 ? varintSize(value) : 10;
    }

    /**
     * Size of a tag.
     */
    public static int m(int field) {
        return varintSize(field << 3);
    }

    /**
     * Size of a bytes field with its tag.
     */
    public static int d(int field, d_2 bytes) {
        return m(field) + varintSize(bytes.bytes.length) + bytes.bytes.length;
    }

    /**
     * Size of an int32 field with its tag.
     */
    public static int j(int field, int value) {
        return m(field) + int32Size(value);
    }

    /**
     * Size of a nested message field with its tag.
     */
    public static int c(int field, i message) {
        int size = message.c();
        return m(field) + varintSize(size) + size;
    }

    public void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    public void writeTag(int field, int wireType) throws IOException {
        writeVarint((field << 3) | wireType);
    }

    /**
     * A bytes field.
     */
    public void l(int field, d_2 bytes) throws IOException {
        writeTag(field, 2);
        writeVarint(bytes.bytes.length);
        out.write(bytes.bytes);
    }

    /**
     * An int32 field; a negative value takes ten bytes, as in protobuf.
     */
    public void p(int field, int value) throws IOException {
        writeTag(field, 0);
        writeVarint(value);
    }

    /**
     * A bool field.
     */
    public void g(int field, boolean value) throws IOException {
        writeTag(field, 0);
        out.write(value ? 1 : 0);
    }

    /**
     * A nested message field.
     */
    public void k(int field, i message) throws IOException {
        writeTag(field, 2);
        writeVarint(message.c());
        message.b(this);
    }

    public void flush() throws IOException {
        out.flush();
    }
}
