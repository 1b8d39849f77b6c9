package app.chapter;

import java.io.IOException;

/**
 * One chapter entry of the catalog file (AdResponseProto.items): cid, title, the byte range of
 * its text in the offline file, URL, price and buy state, file path, free flag, encryption and
 * status. Text fields hold a String or the undecoded bytes until first read.
 */
public final class AltMessage extends rx.i {
    public static final rx.o_2<AltMessage> PARSER = new AltMessageParserProvider();
    public int memoizedSerializedSize = -1;
    public Object cid;
    public Object title;
    public int startOffset;
    public int endOffset;
    public Object chapterUrl;
    public int price;
    public int buyState;
    public Object filePath;
    public Object freeFlag;
    public Object encryptType;
    public int status;

    /**
     * Reads fields 1..11 (cid, title, startOffset, endOffset, chapterUrl, price, buyState,
     * filePath, freeFlag, encryptType, status) until tag 0; unknown fields are skipped.
     */
    public AltMessage(rx.e_2 input, rx.g_2 extensionRegistry, DebounceTask debounceTask)
            throws u141d.u141d.u37a.u2d1.u640.l_2 {
        initFields();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.j();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        this.cid = input.e();
                        break;
                    case 18:
                        this.title = input.e();
                        break;
                    case 24:
                        this.startOffset = input.i();
                        break;
                    case 32:
                        this.endOffset = input.i();
                        break;
                    case 42:
                        this.chapterUrl = input.e();
                        break;
                    case 48:
                        this.price = input.i();
                        break;
                    case 56:
                        this.buyState = input.i();
                        break;
                    case 66:
                        this.filePath = input.e();
                        break;
                    case 74:
                        this.freeFlag = input.e();
                        break;
                    case 82:
                        this.encryptType = input.e();
                        break;
                    case 88:
                        this.status = input.i();
                        break;
                    default:
                        if (!input.f(tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (IOException e) {
            throw new u141d.u141d.u37a.u2d1.u640.l_2(e.getMessage());
        }
    }

    public AltMessage() {
        initFields();
    }

    public final void initFields() {
        this.cid = "";
        this.title = "";
        this.chapterUrl = "";
        this.filePath = "";
        this.freeFlag = "";
        this.encryptType = "";
    }

    public String getCid() {
        Object obj = this.cid;
        if (obj instanceof String) {
            return (String) obj;
        }
        proto.LazyText text = (proto.LazyText) obj;
        String str = text.toUtf8String();
        if (text.isValidUtf8()) {
            this.cid = str;
        }
        return str;
    }

    public static rx.d_2 toBytes(Object obj) {
        if (obj instanceof rx.d_2) {
            return (rx.d_2) obj;
        }
        if (obj instanceof proto.LazyText) {
            return new rx.d_2(((proto.LazyText) obj).bytes);
        }
        return rx.d_2.a(obj == null ? "" : obj.toString());
    }

    @Override
    public final boolean a() {
        return true;
    }

    /**
     * Every field is written, so the size is that of all eleven.
     */
    @Override
    public int c() {
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int size = rx.f_2.d(1, toBytes(cid)) + rx.f_2.d(2, toBytes(title))
                + rx.f_2.j(3, startOffset) + rx.f_2.j(4, endOffset)
                + rx.f_2.d(5, toBytes(chapterUrl)) + rx.f_2.j(6, price) + rx.f_2.j(7, buyState)
                + rx.f_2.d(8, toBytes(filePath)) + rx.f_2.d(9, toBytes(freeFlag))
                + rx.f_2.d(10, toBytes(encryptType)) + rx.f_2.j(11, status);
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void b(rx.f_2 output) throws IOException {
        output.l(1, toBytes(cid));
        output.l(2, toBytes(title));
        output.p(3, startOffset);
        output.p(4, endOffset);
        output.l(5, toBytes(chapterUrl));
        output.p(6, price);
        output.p(7, buyState);
        output.l(8, toBytes(filePath));
        output.l(9, toBytes(freeFlag));
        output.l(10, toBytes(encryptType));
        output.p(11, status);
    }
}
