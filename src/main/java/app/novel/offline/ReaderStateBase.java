/*
 * Empty abstract base type with no members or behavior.
 */
package app.novel.offline;

public abstract class ReaderStateBase {
}
