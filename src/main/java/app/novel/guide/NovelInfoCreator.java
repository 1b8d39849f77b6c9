/*
 * Parcelable creator that rebuilds NovelInfo objects through NovelInfo's parcel constructor and
 * sizes typed arrays for bulk unparcelling.
 */
package app.novel.guide;

import android.os.Parcel;
import android.os.Parcelable;

import novelcore.shelf.data.book.store.model.NovelInfo;

public final class NovelInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new NovelInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new NovelInfo[i];
    }
}
