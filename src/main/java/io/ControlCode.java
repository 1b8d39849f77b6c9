/*
 * Holds a control code byte with its optional argument. ControlCode.EMPTY has code 0 and no
 * argument.
 */
package io;

import java.util.List;

public class ControlCode {

    public static final ControlCode EMPTY = new ControlCode((byte)0, ((String) (null)));
    public final byte code;
    public final String argument;
    /**
     * Starts out null. LineBuilder.appendParagraph creates the list on first use and appends the
     * index of each word it adds under this code.
     */
    public List<Integer> indices;

    public ControlCode(byte byte0, String s)
    {
        indices = null;
        code = byte0;
        argument = s;
    }


}
