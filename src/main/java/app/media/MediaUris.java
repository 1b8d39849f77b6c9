/*
 * Picks a MediaStore external content collection from a media type code and builds item URIs from
 * a row id inside it, with codes 1, 2 and 3 standing for images, audio and video.
 */
package app.media;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class MediaUris {
    @NotNull
    public static final MediaUris INSTANCE = new MediaUris();

    @NotNull
    public final Uri getMediaUri(int i) {
        Uri external;
        if (i != 1) {
            if (i == 2) {
                external = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(external, "EXTERNAL_CONTENT_URI");
            } else if (i == 3) {
                external = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(external, "EXTERNAL_CONTENT_URI");
            } else {
                external = DefaultMediaUri.INSTANCE.getUri();
            }
        } else {
            external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(external, "EXTERNAL_CONTENT_URI");
        }
        return external;
    }

    /**
     * Keeps 1 and swaps 2 and 3, so 2 becomes 3 and 3 becomes 2; any other value gives 0.
     */
    public final int mapMediaType(int i) {
        if (i != 1) {
            return i != 2 ? (i != 3 ? 0 : 2) : 3;
        }
        return 1;
    }

    @NotNull
    public final Uri getContentUri(long j, int i) {
        Uri appendedId = ContentUris.withAppendedId(getMediaUri(i), j);
        Intrinsics.checkNotNullExpressionValue(appendedId, "withAppendedId(...)");
        return appendedId;
    }
}
