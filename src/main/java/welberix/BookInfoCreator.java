package welberix;

import android.os.Parcel;
import android.os.Parcelable;

import app.command.model.BookInfo;

import java.util.ArrayList;

/**
 * Reads a BookInfo back in the order writeToParcel wrote it.
 */
public class BookInfoCreator implements Parcelable.Creator<BookInfo> {

    @Override
    public BookInfo createFromParcel(Parcel source) {
        BookInfo info = new BookInfo();
        info.name = source.readString();
        info.coverUrl = source.readString();
        info.author = source.readString();
        info.tags = new ArrayList<>();
        source.readStringList(info.tags);
        info.chapterTitles = new ArrayList<>();
        source.readStringList(info.chapterTitles);
        return info;
    }

    @Override
    public BookInfo[] newArray(int size) {
        return new BookInfo[size];
    }
}
