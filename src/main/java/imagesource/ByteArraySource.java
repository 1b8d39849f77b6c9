/*
 * Image source backed by an in-memory byte array. The constructor requires the source to be a
 * byte[] and keeps it as bytes; loadBytes then returns that array at once, without suspending or
 * using the continuation.
 */
package imagesource;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ByteArraySource implements ImageSource {

    @NotNull
    public final Object source;
    @NotNull
    public final String suffix;
    @NotNull
    public byte[] bytes;

    @Override
    @NotNull
    public Object getSource() {
        return this.source;
    }

    @Override
    @NotNull
    public String getSuffix() {
        return this.suffix;
    }

    @Override
    @Nullable
    public Object loadBytes(@NotNull Continuation<? super byte[]> continuation) {
        // The same array object passed in is returned, so later changes to it by the caller show
        // through.
        return this.bytes;
    }

    public ByteArraySource(@NotNull Object source, @NotNull String suffix) {
        // Intrinsics throws for a null source or suffix before any other check.
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(suffix, "suffix");
        this.source = source;
        this.suffix = suffix;
        Object value = this.getSource();
        // Any non-array source, such as a String path, ends in IllegalArgumentException.
        if (!(value instanceof byte[])) {
            StringBuilder message = new StringBuilder();
            message.append("source should be String but it's ").append(this.getSource().getClass().getName());
            throw new IllegalArgumentException(message.toString());
        } else {
            // The cast keeps the caller's array; nothing is copied.
            this.bytes = (byte[]) this.getSource();
        }
    }
}
