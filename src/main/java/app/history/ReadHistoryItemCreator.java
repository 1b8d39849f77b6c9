package app.history;

import android.os.Parcel;
import android.os.Parcelable;

import app.command.history.ReadHistoryItem;

/**
 * Reads a ReadHistoryItem back in the order writeToParcel wrote it.
 */
public class ReadHistoryItemCreator implements Parcelable.Creator<ReadHistoryItem> {

    @Override
    public ReadHistoryItem createFromParcel(Parcel source) {
        ReadHistoryItem item = new ReadHistoryItem();
        item.bookId = source.readString();
        item.lastReadTime = source.readLong();
        item.bookName = source.readString();
        item.coverUrl = source.readString();
        item.progress = source.readFloat();
        item.chapterIndex = source.readInt();
        item.fontSize = source.readInt();
        item.gid = source.readString();
        item.chapterProgress = source.readFloat();
        item.lastReadChapterName = source.readString();
        item.lastReadChapterId = source.readString();
        item.lastReadChapterIndex = source.readInt();
        return item;
    }

    @Override
    public ReadHistoryItem[] newArray(int size) {
        return new ReadHistoryItem[size];
    }
}
