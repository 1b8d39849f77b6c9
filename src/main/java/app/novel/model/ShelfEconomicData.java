package app.novel.model;

import java.io.Serializable;

/**
 * What the shelf's economic tips dialog shows: a title and text, up to three book covers, the book
 * count and the button that opens jumpUrl.
 */
public class ShelfEconomicData implements Serializable {
    public String title;
    public String desc;
    public String buttonText;
    public String jumpUrl;
    public String cover1Url;
    public String cover2Url;
    public String cover3Url;
    public int bookCount;
}
