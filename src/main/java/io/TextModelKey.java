/*
 * Cache key used by LayoutCache, pairing a text model, compared by identity, with an offset.
 */
package io;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

public final class TextModelKey {
    public final ZLTextModel model;
    public final int offset;

    public TextModelKey(ZLTextModel model, int offset) {
        this.model = model;
        this.offset = offset;
    }

    /**
     * Requires the same model object and the same offset; a key whose model is null never matches.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof TextModelKey)) {
            return false;
        }
        TextModelKey other = (TextModelKey) obj;
        if (other.model == null) {
            return false;
        }
        if (this.model == other.model && this.offset == other.offset) {
            return true;
        }
        return false;
    }

    /**
     * Adds the offset to the model's hash, so equal keys always hash alike.
     */
    public int hashCode() {
        return this.model.hashCode() + this.offset;
    }
}
