package imagesource;

import android.content.Context;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Supplies an ImageSource and byte loaders; the loaders take a Kotlin Continuation and return
 * Object, as Kotlin suspending functions do, and loadBytesForId also takes a Context and an int
 * id.
 */
public interface ImageProvider {

    @NotNull
    ImageSource getImage();

    @Nullable
    Object loadBytes(@NotNull Continuation<? super byte[]> continuation);

    @Nullable
    Object loadBytesForId(@NotNull Context context, int id, @NotNull Continuation<? super byte[]> continuation);
}
