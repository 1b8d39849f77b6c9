// Stand-in for the e-book engine's text model (from the reader AAR): the paragraphs of one parsed
// chapter or book, its table of contents and where each chapter starts.
package org.geometerplus.zlibrary.text.model;

import java.util.ArrayList;
import java.util.List;

import catalog.BookDirectory;

public class ZLTextModel implements mo.TextModel {
    public final List<String> paragraphs = new ArrayList<>();
    public BookDirectory directory;
    /** The paragraph each chapter of the directory starts at. */
    public final List<Integer> chapterStarts = new ArrayList<>();

    /** The paragraphs of the directory's chapter at index; a model of one chapter or none is that chapter. */
    public ZLTextModel getChapterModel(int index) {
        if (chapterStarts.size() <= 1 || index < 0 || index >= chapterStarts.size()) {
            return this;
        }
        int end = index + 1 < chapterStarts.size() ? chapterStarts.get(index + 1) : paragraphs.size();
        ZLTextModel chapter = new ZLTextModel();
        chapter.paragraphs.addAll(paragraphs.subList(chapterStarts.get(index), end));
        return chapter;
    }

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
