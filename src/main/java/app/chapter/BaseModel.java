/*
 * Abstract base with no members of its own; the book models here inherit all their shared fields
 * from BookInfo through it.
 */
package app.chapter;

import shelf.BookInfo;

public abstract class BaseModel extends BookInfo {

}
