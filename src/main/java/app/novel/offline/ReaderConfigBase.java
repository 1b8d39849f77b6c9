/*
 * Empty abstract base; ReaderState's constructor accepts one but ignores it.
 */
package app.novel.offline;

public abstract class ReaderConfigBase {
}
