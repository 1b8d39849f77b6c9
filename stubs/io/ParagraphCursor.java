// Stand-in for the e-book engine's paragraph cursor (from the reader AAR): the elements (words) of
// one paragraph of a text model, built on demand with the app's LineBuilder (which marks the reader's
// hypertext words) and shared through LayoutCache.
package io;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.fbreader.HyperLinkTextManager;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import mo.Mark;

public class ParagraphCursor {
    public final ZLTextModel model;
    public final int paragraphIndex;
    public int chapterOffset;
    public int chapterLength;
    public final List<TextElement> elements = new ArrayList<>();
    /** The hypertext words' links (argument: the ad key), each with the indices of its elements. */
    public final List<ControlCode> links = new ArrayList<>();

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

    /** Splits the paragraph text into words at whitespace; a word under a hypertext word's mark gets its link. */
    public void build() {
        String text = model.paragraphs.get(paragraphIndex);
        char[] chars = text.toCharArray();
        app.reader.controller.ReaderController reader = app.reader.menu.AppState.getReaderController();
        HyperLinkTextManager linkManager = reader != null ? reader.linkManager : null;
        List<Mark> marks = linkManager != null ? linkManager.findMarks(paragraphIndex, text) : new ArrayList<Mark>();
        ControlCode[] markLinks = new ControlCode[marks.size()];
        LineBuilder builder = new LineBuilder(model, null, marks, paragraphIndex, (ArrayList<TextElement>) elements, null);
        int start = -1;
        for (int i = 0; i <= chars.length; i++) {
            boolean space = i == chars.length || Character.isWhitespace(chars[i]);
            if (!space && start < 0) {
                start = i;
            } else if (space && start >= 0) {
                ControlCode link = null;
                for (int m = 0; m < marks.size() && link == null; m++) {
                    Mark mark = marks.get(m);
                    if (mark.start < i && mark.start + mark.length > start) {
                        if (markLinks[m] == null) {
                            markLinks[m] = new ControlCode((byte) 0, linkManager.getAdKey(text, mark));
                            links.add(markLinks[m]);
                        }
                        link = markLinks[m];
                    }
                }
                builder.appendParagraph(chars, start, i - start, start, link);
                start = -1;
            }
        }
    }

    /** The link of the hypertext word the element belongs to, null for other elements. */
    public ControlCode linkAt(int elementIndex) {
        for (ControlCode link : links) {
            if (link.indices != null && link.indices.contains(elementIndex)) {
                return link;
            }
        }
        return null;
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
