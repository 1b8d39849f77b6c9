/*
 * Turns an int media type into a "media_type = n" text piece, and can be passed as a one-argument
 * Kotlin function wherever a per-item transform is taken.
 */
package app.media;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class Label extends Lambda implements Function1 {
    @NotNull
    public static final Label INSTANCE = new Label();

    public Label() {
        super(1);
    }

    @NotNull
    public final CharSequence label(int i) {
        return "media_type = " + i;
    }

    @Override
    public Object invoke(Object o) {
        return label(((Number) o).intValue());
    }
}
