package chapter;

import app.chapter.CardList;

/**
 * The server's answer for one chapter's content, as the reader's data callbacks read it; the
 * content response bean app.chapter.ChapterInfo is one. The status code is read as getSource()
 * and getStatusCode(), the chapter title as getTitle().
 */
public abstract class ChapterContent {
    public int note;
    public boolean free2;
    public String publicStatus;
    public String encrypt;
    public String sourceAuthor;
    public String freeInfo;
    public String adInfo;
    public PromoInfo promoInfo;

    /**
     * A promotion sent with the chapter.
     */
    public static class PromoInfo {
        public String title;
        public String link;
        public String image;
        public String extra;
    }

    public abstract String getCid();

    public abstract String getTitle2();

    public abstract String getContent();

    public abstract String getBookName();

    public abstract String getCoverUrl();

    public abstract String getPreviewUrl();

    public abstract String getExtension();

    public abstract String getExtraText();

    public abstract String getSourceAlias();

    public abstract int getStatus();

    public abstract void setStatus(int status);

    public abstract int getPayType();

    public abstract int getVersion();

    public abstract int getWordCount();

    public abstract CardList getPayInfo();

    public String getTitle() {
        return getTitle2();
    }

    public int getSource() {
        return getStatus();
    }

    public int getStatusCode() {
        return getStatus();
    }

    public int getNote() {
        return note;
    }

    public boolean isFree2() {
        return free2;
    }

    public String getPublicStatus() {
        return publicStatus;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public String getSourceAuthor() {
        return sourceAuthor;
    }

    public String getFreeInfo() {
        return freeInfo;
    }

    public String getAdInfo() {
        return adInfo;
    }

    public PromoInfo getPromoInfo() {
        return promoInfo;
    }
}
