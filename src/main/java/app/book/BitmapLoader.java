package app.book;

/**
 * Marks a type that supplies page bitmaps.
 */
public interface BitmapLoader {
}
