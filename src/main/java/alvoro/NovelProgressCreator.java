/*
 * Rebuilds a ReadHistoryItem from a Parcel by reading book id, last read time, chapter name,
 * chapter id, progress, chapter index and font size in that order. Whatever writes the parcel must
 * use the same order and types, or every later field is misread.
 */
package alvoro;

import android.os.Parcel;
import android.os.Parcelable;

import app.command.history.ReadHistoryItem;

/**
 * 从 Parcel 中恢复 ReadHistoryItem（阅读进度）对象。
 */
public final class NovelProgressCreator implements Parcelable.Creator {


    @Override
    public Object createFromParcel(Parcel source) {
        ReadHistoryItem readHistoryItem = new ReadHistoryItem();
        readHistoryItem.setBookId(source.readString());
        readHistoryItem.setLastReadTime(source.readLong());
        readHistoryItem.lastReadChapterName = source.readString();
        readHistoryItem.lastReadChapterId = source.readString();

        readHistoryItem.setProgress(source.readFloat());
        readHistoryItem.setChapterIndex(source.readInt());
        readHistoryItem.setFontSize(source.readInt());
        return readHistoryItem;
    }


    @Override
    public Object[] newArray(int size) {
        return new ReadHistoryItem[size];
    }
}
