/*
 * Parcelable book summary with a name, cover, author, tags and chapter titles. The constructor and
 * writeToParcel keep both lists non-null so writeStringList always receives a list.
 * BookInfoCreator must read the five values in the written order.
 */
package app.command.model;

import android.os.Parcel;
import android.os.Parcelable;

import welberix.BookInfoCreator;

import java.util.ArrayList;
import java.util.List;

public class BookInfo implements Parcelable {
    public static final Parcelable.Creator<BookInfo> CREATOR = new BookInfoCreator();
    public String name;
    public String coverUrl;
    public String author;
    public List<String> tags;
    public List<String> chapterTitles;

    public BookInfo() {
        tags = new ArrayList<>();
        chapterTitles = new ArrayList<>();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Callers can set the public lists to null; they are replaced with empty lists on this
        // object before writing.
        if (this.tags == null) {
            tags = new ArrayList<>();
        }
        if (this.chapterTitles == null) {
            this.chapterTitles = new ArrayList<>();
        }
        dest.writeString(this.name);
        dest.writeString(this.coverUrl);
        dest.writeString(this.author);
        dest.writeStringList(this.tags);
        dest.writeStringList(this.chapterTitles);
    }
}
