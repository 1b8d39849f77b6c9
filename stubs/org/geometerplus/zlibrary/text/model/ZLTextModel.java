// Stand-in for the e-book engine's text model (from the reader AAR): the paragraphs of one parsed
// chapter or book, and its table of contents.
package org.geometerplus.zlibrary.text.model;

import java.util.ArrayList;
import java.util.List;

import catalog.BookDirectory;

public class ZLTextModel implements mo.TextModel {
    public final List<String> paragraphs = new ArrayList<>();
    public BookDirectory directory;

    public BookDirectory getBookDirectory() {
        return directory;
    }

    public int getParagraphsNumber() {
        return paragraphs.size();
    }

    /** Text length up to and including paragraph index. */
    public int getTextLength(int index) {
        int len = 0;
        for (int i = 0; i <= index && i < paragraphs.size(); i++) {
            len += paragraphs.get(i).length();
        }
        return len;
    }
}
