// Stand-in for the e-book engine's paragraph cursor (from the reader AAR): the elements (words) of
// one paragraph of a text model, built on demand and shared through LayoutCache.
package io;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

public class ParagraphCursor {
    public final ZLTextModel model;
    public final int paragraphIndex;
    public int chapterOffset;
    public int chapterLength;
    public final List<TextElement> elements = new ArrayList<>();

    public ParagraphCursor(ZLTextModel model, int paragraphIndex) {
        this.model = model;
        this.paragraphIndex = paragraphIndex;
        build();
    }

    public static ParagraphCursor cursorFor(ZLTextModel model, int index) {
        if (model == null || index < 0 || index >= model.getParagraphsNumber()) {
            return null;
        }
        synchronized (LayoutCache.class) {
            WeakReference<ParagraphCursor> ref = LayoutCache.cache.get(new TextModelKey(model, index));
            ParagraphCursor pc = ref != null ? ref.get() : null;
            if (pc == null) {
                pc = new ParagraphCursor(model, index);
                LayoutCache.put(model, index, pc);
            }
            return pc;
        }
    }

    /** Splits the paragraph text into words at whitespace. */
    public void build() {
        String text = model.paragraphs.get(paragraphIndex);
        char[] chars = text.toCharArray();
        int start = -1;
        for (int i = 0; i <= chars.length; i++) {
            boolean space = i == chars.length || Character.isWhitespace(chars[i]);
            if (!space && start < 0) {
                start = i;
            } else if (space && start >= 0) {
                elements.add(new TextWord(chars, start, i - start, 0));
                start = -1;
            }
        }
    }

    public TextElement getElement(int index) {
        return index >= 0 && index < elements.size() ? elements.get(index) : null;
    }

    public TextElement elementAt(int index) {
        return getElement(index);
    }

    public boolean isStart() {
        return paragraphIndex == 0;
    }

    public boolean isEnd() {
        return paragraphIndex + 1 >= model.getParagraphsNumber();
    }

    /** The paragraph's text from the given character on, "" past its end. */
    public String getText(int start) {
        String text = model != null && paragraphIndex >= 0 && paragraphIndex < model.paragraphs.size()
                ? model.paragraphs.get(paragraphIndex) : "";
        return start >= 0 && start < text.length() ? text.substring(start) : "";
    }
}
