package app.media;

import android.net.Uri;
import android.provider.MediaStore;

/** The uri of all external media files, used when no single media type is asked for. */
public final class DefaultMediaUri {
    public static final DefaultMediaUri INSTANCE = new DefaultMediaUri();

    public final Uri getUri() {
        return MediaStore.Files.getContentUri("external");
    }
}
