/*
 * Plain holder for a chapter tag's text, images and colours.
 */
package app.chapter;

public class ChapterTag {
    public String tagText;
    public String tagImage;
    public String tagFontColor;
    public String tagImageNight;
    public String tagFontColorNight;
}
