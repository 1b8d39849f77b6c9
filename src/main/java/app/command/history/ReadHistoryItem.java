/*
 * Parcelable record of one book's reading position: ids, name, cover, chapter index and name,
 * overall and chapter progress, font size and read time. writeToParcel writes all twelve fields,
 * and the separate ReadHistoryItemCreator must read them back in exactly that order.
 */
package app.command.history;

import android.os.Parcel;
import android.os.Parcelable;

import app.history.ReadHistoryItemCreator;

public class ReadHistoryItem implements Parcelable {
    public static final Creator<ReadHistoryItem> CREATOR = new ReadHistoryItemCreator();
    public String bookId;
    public long lastReadTime;
    public String bookName;
    public String coverUrl;
    public int chapterIndex;
    public float progress;
    public int fontSize;
    public String gid;
    public float chapterProgress;
    public String lastReadChapterName;
    public String lastReadChapterId;
    public int lastReadChapterIndex;

    public int getChapterIndex() {
        return this.chapterIndex;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setChapterIndex(int index) {
        this.chapterIndex = index;
    }

    public void setLastReadTime(long time) {
        this.lastReadTime = time;
    }

    public ReadHistoryItem() {
    }

    /**
     * Zero because the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bookId);
        dest.writeLong(this.lastReadTime);
        dest.writeString(this.bookName);
        dest.writeString(this.coverUrl);
        // Progress goes out before chapterIndex, unlike the field declaration order; the creator's
        // read sequence has to follow this write order, or values land in the wrong fields.
        dest.writeFloat(this.progress);
        dest.writeInt(this.chapterIndex);
        dest.writeInt(this.fontSize);
        dest.writeString(this.gid);
        dest.writeFloat(this.chapterProgress);
        dest.writeString(this.lastReadChapterName);
        dest.writeString(this.lastReadChapterId);
        dest.writeInt(this.lastReadChapterIndex);
    }
}
