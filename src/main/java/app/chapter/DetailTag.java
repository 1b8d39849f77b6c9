/*
 * Plain holder for a detail tag's text, colours and images.
 */
package app.chapter;

public class DetailTag {
    public String tagText;
    public String tagFontColor;
    public String tagFontColorNight;
    public String tagImage;
    public String tagImageNight;
}
