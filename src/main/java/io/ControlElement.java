/*
 * Marks where a control kind starts or ends inside a paragraph. The two 256-slot tables are sized
 * to hold one element per byte value of Kind, one table for each side.
 */
package io;

import util.StringUtils;

public class ControlElement extends TextElement {

    public static final ControlElement startElements[] = new ControlElement[256];
    public static final ControlElement[] endElements = new ControlElement[256];
    public final byte Kind;
    public final boolean IsStart;

    public ControlElement(byte kind, boolean isStart) {
        Kind = kind;
        IsStart = isStart;
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("ZLTextControlElement [Kind=").append(Kind).append(", IsStart=").append(IsStart).append("]").toString();
    }
}
