/*
 * Keeps a page's paragraphs in order and groups runs of consecutive paragraphs into PositionIndex
 * entries, each keyed by a ParagraphRange. addParagraph either extends the most recent group, when
 * the new paragraph compares equal to that group's range, or opens a new group from the
 * paragraph's control code or first word. Lookups find a group either by range equality or by
 * nearest distance. findNearestGroup locks paragraphs before elementGroups. This matches
 * addParagraph, which adds to the group list while it holds the paragraph lock.
 */
package io;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ParagraphStore {

	public final List<Paragraph> paragraphs = Collections.synchronizedList(new ArrayList<Paragraph>());
	public final List<PositionIndex> elementGroups = Collections.synchronizedList(new ArrayList<PositionIndex>());
	/**
	 * The group the previous paragraph joined or opened. It is null when that paragraph opened no
	 * group, so the next paragraph cannot extend an older one.
	 */
	public PositionIndex lastGroup;

	public ParagraphStore()
	{
	}

    /**
     * Returns the first group whose range is the same object as range, or has equal paragraph,
     * element and offset. It returns null for a null range or when nothing matches. The group lock
     * is held during iteration, as a synchronized list requires for its iterator.
     */
    public PositionIndex findGroup(ParagraphRange range)
    {
        PositionIndex positionindex;
        if(range == null)
        {
            positionindex = null;
        } else
        {
            synchronized(elementGroups)
            {
                for(Iterator iterator = elementGroups.iterator(); iterator.hasNext();)
                {
                    PositionIndex positionindex1 = (PositionIndex)iterator.next();
                    ParagraphRange _paragraphrange = positionindex1.range;
                    boolean flag;
                    if(_paragraphrange == range || (_paragraphrange instanceof ParagraphRange) && range.paragraph == _paragraphrange.paragraph && range.element == _paragraphrange.element && range.offset == _paragraphrange.offset)
                        flag = true;
                    else
                        flag = false;
                    if(flag)
                        return positionindex1;
                }

            }
            positionindex = null;
        }
        return positionindex;
    }

    public boolean addParagraph(Paragraph paragraph)
    {
        synchronized(paragraphs) {
            // A compareToMark result of 0 means the paragraph belongs to the current group's
            // range. The paragraph then extends that group instead of opening a new one.
            if(lastGroup == null || lastGroup.range.compareToMark(paragraph) != 0) {
                ParagraphRange paragraphRange = null;
                ControlCode controlCode = paragraph.info.control;
                // A control code with an argument opens a ControlArea over its recorded element
                // indices. Otherwise, a first element that is a word with at least one
                // non-whitespace character opens an IndentArea. The paragraph's info.control must
                // not be null.
                if(controlCode.argument != null)
                {
                    paragraphRange = new ControlArea(paragraph, controlCode);
                } else
                {
                    TextElement textElement = paragraph.element;
                    if(textElement instanceof io.TextWord)
                    {
                        io.TextWord textWord = (io.TextWord)textElement;
                        // words made only of whitespace get no group
                        boolean flag = true;
                        for(int i = textWord.offset; i < textWord.offset + textWord.length; i++)
                            if(!Character.isWhitespace(textWord.chars[i])) {
                                flag = false;
                                break;
                            }

                        if(!flag)
                            paragraphRange = new IndentArea(paragraph, (io.TextWord)paragraph.element);
                    }
                }
                if(paragraphRange != null) {
                    // The new group begins at paragraphs.size(), which is the index this paragraph
                    // takes in the add below.
                    PositionIndex positionindex = new PositionIndex(paragraphRange, paragraphs, paragraphs.size());
                    lastGroup = positionindex;
                    elementGroups.add(positionindex);
                } else {
                    // A paragraph that opens no group breaks the run. The following paragraph
                    // therefore starts fresh.
                    lastGroup = null;
                }
            } else {
                // Extending the group raises its end index by one and discards its pageCache,
                // which was computed for the shorter group.
                PositionIndex positionindex1 = lastGroup;
                positionindex1.endIndex++;
                lastGroup.pageCache = null;
            }
            // The result is List.add's return value, and for an ArrayList that is always true.
            return paragraphs.add(paragraph);
        }
    }

    public Paragraph getParagraph(int i)
    {
        return (Paragraph)paragraphs.get(i);
    }

    /**
     * Returns the accepted group with the smallest distanceTo the given paragraph and element, or
     * null if no group is closer than praraphAmount + 1. For example, with praraphAmount 2 the
     * limit is 3. Groups at distances 4, 2 and 2 then yield the first group at distance 2, because
     * only a strictly smaller distance replaces the current pick.
     */
    public PositionIndex findNearestGroup(int paragraphIndex, int elementIndex, int praraphAmount, ElementFilter filter)
    {
        int maxAmount = praraphAmount + 1;
        // Take the paragraph lock before the group lock, in the same order as addParagraph.
        synchronized(paragraphs)
        {
        synchronized(elementGroups)
        {
            PositionIndex temp = null;
            for(Iterator iterator = elementGroups.iterator(); iterator.hasNext();) {
                PositionIndex positionindex1 = (PositionIndex)iterator.next();
                if(filter.accept(positionindex1)) {
                    int amount = positionindex1.distanceTo(paragraphIndex, elementIndex);
                    if(amount < maxAmount) {
                        maxAmount = amount;
                        temp = positionindex1;
                    }
                }
            }
            return temp;
        }
        }
    }

    /**
     * Groups are cleared and lastGroup is reset along with the paragraphs, so the next
     * addParagraph opens a fresh group.
     */
    public void clear()
    {
        elementGroups.clear();
        lastGroup = null;
        paragraphs.clear();
    }

    /**
     * Returns null for an empty store. The lock keeps the empty check and the get consistent with
     * concurrent adds.
     */
    public Paragraph getFirstParagraph()
    {
        synchronized(paragraphs)
        {
            Paragraph paragraph;
            if(paragraphs.isEmpty())
                paragraph = null;
            else
                paragraph = (Paragraph)paragraphs.get(0);
            return paragraph;
        }
    }

    /**
     * Returns null for an empty store, otherwise the element at size - 1, both under the paragraph
     * lock.
     */
    public Paragraph getLastParagraph()
    {
        synchronized(paragraphs)
        {
            Paragraph paragraph;
            if(paragraphs.isEmpty())
                paragraph = null;
            else
                paragraph = (Paragraph)paragraphs.get(-1 + paragraphs.size());
            return paragraph;
        }
    }
}
