/*
 * The base type for paragraph elements. The shared instances are plain sentinels, told apart only
 * by object identity.
 */
package io;

public class TextElement {
    
    public static final TextElement emptyElement = new TextElement();
    public static final TextElement paragraphEnd;
    public static final TextElement paragraphStart ;

    static 
    {
        new TextElement();
        paragraphEnd = new TextElement();
        paragraphStart = new TextElement();
    }
}
