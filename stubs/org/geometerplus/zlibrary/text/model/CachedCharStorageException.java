// Stand-in for the e-book engine's exception (from the reader AAR) thrown when a chapter's cached
// text storage can't be read.
package org.geometerplus.zlibrary.text.model;

public class CachedCharStorageException extends RuntimeException {
    public CachedCharStorageException(String message) {
        super(message);
    }
}
