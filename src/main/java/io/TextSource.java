/*
 * An empty abstract base type. LineBuilder's constructor takes one as its last parameter.
 */
package io;

public abstract class TextSource {
}
