/*
 * Holds one decoded message of nine numbered fields and reads and writes it in the protocol
 * buffers wire format through the rx runtime. The stream constructor reads tags until the end of
 * input. It marks each scalar field it meets in bitField and collects repeated field 6 entries
 * into items. c() sums the encoded size of the marked fields plus every item and caches the total,
 * and b() writes those same fields in field-number order. Text fields start as String and are
 * replaced by their byte form the first time they are sized or written. The static accessors let
 * callers read and replace fields directly on a given instance.
 */
package app.chapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdResponseProto extends rx.i
        implements AdResponseProtoOrBuilder {
    /**
     * Shared parser used by parseFrom, which casts it to rx.c_2 before reading a stream.
     */
    public static rx.o_2<AdResponseProto> parser = new MessageParserProvider();
    /**
     * Built with the no-init constructor, so its fields are only filled by the static block below,
     * which must run after this assignment.
     */
    public static final AdResponseProto DEFAULT_INSTANCE = new AdResponseProto(true);
    /**
     * Initialization memo: -1 means not yet checked and 1 means initialized; a() only ever stores
     * 1.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cached result of c(); -1 means it has not been computed yet.
     */
    public int memoizedSerializedSize = -1;
    /**
     * Presence bits: 1 firstText, 2 secondText, 4 thirdValue, 8 fourthText, 16 flag, 32
     * seventhValue, 64 eighthText, 128 ninthText. items has no bit and is sized and written
     * whenever it is non-empty.
     */
    public int bitField;
    /**
     * Each text field holds either a String or an rx.d_2 byte form, so readers must handle both
     * types.
     */
    public Object ninthText;
    public Object eighthText;
    public int seventhValue;
    public List<AltMessage> items;
    public boolean flag;
    public Object fourthText;
    public int thirdValue;
    public Object secondText;
    public Object firstText;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    public AdResponseProto(rx.e_2 input, rx.g_2 extensionRegistry,
            DebounceTask debounceTask)
            throws u141d.u141d.u37a.u2d1.u640.l_2 {
        // Sets defaults first, so fields absent from the stream read as "", 0, false or an empty
        // list rather than null.
        initFields();
        boolean done = false;
        // Local bit 32 only records that items has been replaced by a fresh ArrayList; it is
        // unrelated to bit 32 of bitField.
        int mutableBits = 0;
        while (!done) {
            try {
                try {
                    // A tag is the field number shifted left by 3 ORed with the wire type, and 0
                    // means end of input. For example, 10 = 1<<3 | 2 is field 1, length-delimited,
                    // and 24 = 3<<3 | 0 is field 3, varint.
                    int tag = input.j();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField |= 1;
                            this.firstText = input.e();
                            break;
                        case 18:
                            this.bitField |= 2;
                            this.secondText = input.e();
                            break;
                        case 24:
                            this.bitField |= 4;
                            this.thirdValue = input.i();
                            break;
                        case 34:
                            this.bitField |= 8;
                            this.fourthText = input.e();
                            break;
                        case 40:
                            this.bitField |= 16;
                            this.flag = input.c();
                            break;
                        case 50:
                            // The first item replaces the shared immutable empty list from
                            // initFields with a private ArrayList, and later items append to it.
                            if ((mutableBits & 32) != 32) {
                                this.items = new ArrayList();
                                mutableBits |= 32;
                            }
                            this.items.add(input.a(AltMessage.PARSER, extensionRegistry));
                            break;
                        case 56:
                            this.bitField |= 32;
                            this.seventhValue = input.i();
                            break;
                        case 66:
                            this.bitField |= 64;
                            this.eighthText = input.e();
                            break;
                        case 74:
                            this.bitField |= 128;
                            this.ninthText = input.e();
                            break;
                        default:
                            // An unrecognized tag goes to input.f. A false result ends the read,
                            // and otherwise reading continues with the next tag.
                            if (!input.f(tag)) {
                                done = true;
                                break;
                            }
                            break;
                    }
                } catch (u141d.u141d.u37a.u2d1.u640.l_2 e) {
                    throw e;
                } catch (IOException e) {
                    throw new u141d.u141d.u37a.u2d1.u640.l_2(e.getMessage());
                }
            } catch (Throwable e) {
                // Freezes items before any failure propagates, so the list is never left mutable.
                if ((mutableBits & 32) == 32) {
                    this.items = Collections.unmodifiableList(this.items);
                }
                throw e;
            }
        }
        // On success the collected items become unmodifiable. If no item was read, items stays the
        // empty list from initFields.
        if ((mutableBits & 32) == 32) {
            this.items = Collections.unmodifiableList(this.items);
        }
    }

    /**
     * initFields is not called here, so the fields keep Java defaults (null, 0, false) until
     * something assigns them.
     */
    public AdResponseProto(rx.h_2 builder, DebounceTask debounceTask) {
        super(builder);
    }

    // Used for the default instance; its fields are set in the static initializer
    public AdResponseProto(boolean noInit) {}

    /**
     * Each static setter returns the value it stored, so it can be used inside an expression. None
     * of them touches bitField, so a field set this way is only sized and written once its bit is
     * also set.
     */
    public static int setThirdValue(AdResponseProto adResponseProto, int value) {
        adResponseProto.thirdValue = value;
        return value;
    }

    public static Object getFirstText(AdResponseProto adResponseProto) {
        return adResponseProto.firstText;
    }

    public static Object setFirstText(AdResponseProto adResponseProto, Object obj) {
        adResponseProto.firstText = obj;
        return obj;
    }

    public static List setItems(AdResponseProto adResponseProto, List list) {
        adResponseProto.items = list;
        return list;
    }

    public static boolean setFlag(AdResponseProto adResponseProto, boolean value) {
        adResponseProto.flag = value;
        return value;
    }

    public static int setSeventhValue(AdResponseProto adResponseProto, int value) {
        adResponseProto.seventhValue = value;
        return value;
    }

    public static Object getSecondText(AdResponseProto adResponseProto) {
        return adResponseProto.secondText;
    }

    public static Object setSecondText(AdResponseProto adResponseProto, Object obj) {
        adResponseProto.secondText = obj;
        return obj;
    }

    /**
     * Replaces the whole presence mask rather than OR-ing in one bit.
     */
    public static int setBitField(AdResponseProto adResponseProto, int value) {
        adResponseProto.bitField = value;
        return value;
    }

    public static Object getFourthText(AdResponseProto adResponseProto) {
        return adResponseProto.fourthText;
    }

    public static Object setFourthText(AdResponseProto adResponseProto, Object obj) {
        adResponseProto.fourthText = obj;
        return obj;
    }

    public static Object setEighthText(AdResponseProto adResponseProto, Object obj) {
        adResponseProto.eighthText = obj;
        return obj;
    }

    public static List getItems(AdResponseProto adResponseProto) {
        return adResponseProto.items;
    }

    public static Object getEighthText(AdResponseProto adResponseProto) {
        return adResponseProto.eighthText;
    }

    public static Object setNinthText(AdResponseProto adResponseProto, Object obj) {
        adResponseProto.ninthText = obj;
        return obj;
    }

    public static Object getNinthText(AdResponseProto adResponseProto) {
        return adResponseProto.ninthText;
    }

    public static MessageBuilder newBuilder() {
        return MessageBuilder.create();
    }

    /**
     * Reads a complete message from the stream through the shared parser.
     */
    public static AdResponseProto parseFrom(InputStream inputStream) throws IOException {
        return (AdResponseProto) ((rx.c_2) parser).b(inputStream);
    }

    public int getThirdValue() {
        return this.thirdValue;
    }

    /**
     * items gets the shared immutable empty list, so code must replace it instead of adding to it.
     */
    public final void initFields() {
        this.firstText = "";
        this.secondText = "";
        this.thirdValue = 0;
        this.fourthText = "";
        this.flag = false;
        this.items = Collections.emptyList();
        this.seventhValue = 0;
        this.eighthText = "";
        this.ninthText = "";
    }

    @Override
    public final boolean a() {
        // Always returns true: the first call stores 1, and later calls return that cached answer.
        byte initialized = this.memoizedIsInitialized;
        if (initialized != -1) {
            return initialized != 1 ? false : true;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public int c() {
        int size;
        rx.d_2 bytes;
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        // Stores the converted bytes back into the field, so b() and any later sizing reuse them
        // instead of encoding the String again.
        if ((this.bitField & 1) == 1) {
            Object obj = this.firstText;
            if (obj instanceof String) {
                bytes = rx.d_2.a((String)obj);
                this.firstText = bytes;
            } else {
                bytes = (rx.d_2)obj;
            }
            // Starts the running total. An absent field 1 starts it at 0 instead.
            size = rx.f_2.d(1, bytes) + 0;
        } else {
            size = 0;
        }
        if ((this.bitField & 2) == 2) {
            Object obj = this.secondText;
            if (obj instanceof String) {
                bytes = rx.d_2.a((String)obj);
                this.secondText = bytes;
            } else {
                bytes = (rx.d_2)obj;
            }
            size += rx.f_2.d(2, bytes);
        }
        if ((this.bitField & 4) == 4) {
            size += rx.f_2.j(3, this.thirdValue);
        }
        if ((this.bitField & 8) == 8) {
            Object obj = this.fourthText;
            if (obj instanceof String) {
                bytes = rx.d_2.a((String)obj);
                this.fourthText = bytes;
            } else {
                bytes = (rx.d_2)obj;
            }
            size += rx.f_2.d(4, bytes);
        }
        if ((this.bitField & 16) == 16) {
            // The tag size for field 5 plus one byte for the boolean value.
            size += rx.f_2.m(5) + 1;
        }
        // Counts every item regardless of bitField, and an empty list adds nothing.
        for (int index = 0; index < this.items.size(); ++index) {
            size += rx.f_2.c(6, this.items.get(index));
        }
        if ((this.bitField & 32) == 32) {
            size += rx.f_2.j(7, this.seventhValue);
        }
        if ((this.bitField & 64) == 64) {
            Object obj = this.eighthText;
            if (obj instanceof String) {
                bytes = rx.d_2.a((String)obj);
                this.eighthText = bytes;
            } else {
                bytes = (rx.d_2)obj;
            }
            size += rx.f_2.d(8, bytes);
        }
        if ((this.bitField & 128) == 128) {
            Object obj = this.ninthText;
            if (obj instanceof String) {
                bytes = rx.d_2.a((String)obj);
                this.ninthText = bytes;
            } else {
                bytes = (rx.d_2)obj;
            }
            size += rx.f_2.d(9, bytes);
        }
        // Later calls return this cached total even if fields are changed afterwards.
        this.memoizedSerializedSize = size;
        return size;
    }

    public int getSeventhValue() {
        return this.seventhValue;
    }

    public boolean getFlag() {
        return this.flag;
    }

    @Override
    public void b(rx.f_2 output) throws IOException {
        // Runs the size pass first, which fills the size memo and converts every marked String
        // field to bytes before writing starts.
        c();
        if ((this.bitField & 1) == 1) {
            Object obj = this.firstText;
            if (obj instanceof String) {
                obj = rx.d_2.a((String)obj);
                this.firstText = obj;
            }
            // Writes the bytes left in the field by c() or by the conversion just above.
            output.l(1, (rx.d_2)obj);
        }
        if ((this.bitField & 2) == 2) {
            Object obj = this.secondText;
            if (obj instanceof String) {
                obj = rx.d_2.a((String)obj);
                this.secondText = obj;
            }
            output.l(2, (rx.d_2)obj);
        }
        if ((this.bitField & 4) == 4) {
            output.p(3, this.thirdValue);
        }
        if ((this.bitField & 8) == 8) {
            Object obj = this.fourthText;
            if (obj instanceof String) {
                obj = rx.d_2.a((String)obj);
                this.fourthText = obj;
            }
            output.l(4, (rx.d_2)obj);
        }
        if ((this.bitField & 16) == 16) {
            output.g(5, this.flag);
        }
        // Each item is written as its own field 6 entry, in list order.
        for (int index = 0; index < this.items.size(); ++index) {
            output.k(6, this.items.get(index));
        }
        if ((this.bitField & 32) == 32) {
            output.p(7, this.seventhValue);
        }
        if ((this.bitField & 64) == 64) {
            Object obj = this.eighthText;
            if (obj instanceof String) {
                obj = rx.d_2.a((String)obj);
                this.eighthText = obj;
            }
            output.l(8, (rx.d_2)obj);
        }
        if ((this.bitField & 128) == 128) {
            Object obj = this.ninthText;
            if (obj instanceof String) {
                obj = rx.d_2.a((String)obj);
                this.ninthText = obj;
            }
            output.l(9, (rx.d_2)obj);

        }
    }
}
