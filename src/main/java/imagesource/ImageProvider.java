package imagesource;

import android.content.Context;

import jk.d_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Supplies an ImageSource and loads image bytes through a suspending continuation.
 */
public interface ImageProvider {

    @NotNull
    ImageSource getImage();

    @Nullable
    Object loadBytes(@NotNull d_2<? super byte[]> continuation);

    @Nullable
    Object loadBytesForId(@NotNull Context context, int id, @NotNull d_2<? super byte[]> continuation);
}
