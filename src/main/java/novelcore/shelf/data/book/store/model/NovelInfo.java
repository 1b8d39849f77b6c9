package novelcore.shelf.data.book.store.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.novel.guide.NovelInfoCreator;

/**
 * A book-store novel passed between screens as a Parcelable (gid and title).
 */
public class NovelInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NovelInfoCreator();

    public String gid;
    public String title;

    public NovelInfo(Parcel parcel) {
        this.gid = parcel.readString();
        this.title = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gid);
        dest.writeString(title);
    }
}
