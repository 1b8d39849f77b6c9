package novel.ad;

/**
 * An ad slot of a chapter, cached by VelroRaRepository under its id (the book) and position (the
 * chapter index); secondaryKey is the second lookup key of findAd.
 */
public class AdInfo {
    public String id;
    public int position;
    public String secondaryKey;
    public int value;
    public String cid;
    public String bookName;
    public int adId;
    public String adSource;
    public String area = "";
    public String extra;

    public AdInfo(String id, int position, String secondaryKey, int value, String cid, String bookName) {
        this.id = id;
        this.position = position;
        this.secondaryKey = secondaryKey;
        this.value = value;
        this.cid = cid;
        this.bookName = bookName;
    }
}
