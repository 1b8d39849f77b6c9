// Stand-in for the repackaged protobuf-lite 2.x runtime the catalog messages (AdResponseProto, AltMessage) are built on.
package rx;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import proto.ExtensionLookup;
import proto.InputReader;
import proto.MessageParser;

/**
 * Reads the protobuf wire format from a stream (protobuf's CodedInputStream).
 */
public class e_2 {
    public final InputStream in;

    public e_2(InputStream in) {
        this.in = in;
    }

    public int readByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException("truncated message");
        }
        return b;
    }

    public long readVarint() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = readByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new u141d.u141d.u37a.u2d1.u640.l_2("malformed varint");
    }

    public byte[] readRaw(int length) throws IOException {
        if (length < 0) {
            throw new u141d.u141d.u37a.u2d1.u640.l_2("negative length");
        }
        byte[] bytes = new byte[length];
        int done = 0;
        while (done < length) {
            int n = in.read(bytes, done, length - done);
            if (n < 0) {
                throw new EOFException("truncated message");
            }
            done += n;
        }
        return bytes;
    }

    /**
     * The next tag, or 0 at the end of the input.
     */
    public int j() throws IOException {
        int first = in.read();
        if (first < 0) {
            return 0;
        }
        int result = first & 0x7F;
        int shift = 7;
        int b = first;
        while ((b & 0x80) != 0) {
            b = readByte();
            result |= (b & 0x7F) << shift;
            shift += 7;
        }
        return result;
    }

    /**
     * A length-delimited bytes field.
     */
    public d_2 e() throws IOException {
        return new d_2(readRaw((int) readVarint()));
    }

    /**
     * An int32 field.
     */
    public int i() throws IOException {
        return (int) readVarint();
    }

    /**
     * A bool field.
     */
    public boolean c() throws IOException {
        return readVarint() != 0;
    }

    /**
     * A nested message, parsed by its parser from exactly its length of bytes.
     */
    @SuppressWarnings("unchecked")
    public <T> T a(o_2<T> parser, g_2 extensionRegistry) throws IOException {
        byte[] bytes = readRaw((int) readVarint());
        InputReader reader = new InputReader(new ByteArrayInputStream(bytes));
        ExtensionLookup lookup = extensionRegistry instanceof ExtensionLookup ? (ExtensionLookup) extensionRegistry : null;
        return (T) ((MessageParser) parser).parse(reader, lookup);
    }

    /**
     * Skips the field of an unknown tag; false for an end-group tag, which ends the message.
     */
    public boolean f(int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                readVarint();
                return true;
            case 1:
                readRaw(8);
                return true;
            case 2:
                readRaw((int) readVarint());
                return true;
            case 3:
                int inner;
                do {
                    inner = j();
                } while (inner != 0 && f(inner));
                return true;
            case 4:
                return false;
            case 5:
                readRaw(4);
                return true;
            default:
                throw new u141d.u141d.u37a.u2d1.u640.l_2("invalid wire type");
        }
    }
}
