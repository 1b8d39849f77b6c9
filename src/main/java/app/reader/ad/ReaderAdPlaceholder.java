/*
 * Declares an empty class with no fields or methods.
 */
package app.reader.ad;

public class ReaderAdPlaceholder {
}
