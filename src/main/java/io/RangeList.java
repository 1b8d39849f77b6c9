/*
 * Folds paragraphs, each carrying an index interval [startIndex, endIndex) and a value range
 * [minValue, maxValue], into an ordered list of spans. Each paragraph splits the existing spans it
 * overlaps at its own boundaries and widens their bounds to cover its values. It then adds new
 * spans for any part that sticks out before the first span or after the last one. A final pass
 * merges neighbours with equal bounds and fills gaps between neighbours whose value ranges
 * overlap.
 */
package io;

import java.util.LinkedList;
import java.util.ListIterator;

public class RangeList
{

	/**
	 * Spans are kept in ascending index order.
	 */
	public final LinkedList<RangeSpan> ranges = new LinkedList<>();

	/**
	 * An empty array leaves ranges empty. The first paragraph simply becomes the only span.
	 */
	public RangeList(Paragraph aparagraph[])
	{
		RangeSpan rangespan1;
		for(Paragraph paragraph : aparagraph)
		{
			if(!ranges.isEmpty()) {
                int startParagraphIndex = paragraph.startIndex;
                int endParagraphIndex = paragraph.endIndex;
                ListIterator<RangeSpan> listIterator = ranges.listIterator();
                do {
                    if(!listIterator.hasNext())
                        break;
                    rangespan1 = listIterator.next();
                    // A span overlaps the paragraph when it ends after the paragraph's start and
                    // starts before its end. The first span starting at or past the end stops the
                    // scan.
                    if(rangespan1.end > startParagraphIndex) {
                        if(rangespan1.start >= endParagraphIndex)
                            break;
                        // split off the parts of the span lying outside the paragraph
                        if(rangespan1.start < startParagraphIndex) {
                            RangeSpan rangespan4 = new RangeSpan(rangespan1);
                            rangespan4.end = startParagraphIndex;
                            rangespan1.start = startParagraphIndex;
                            // previous() moves back before rangespan1 so the head piece is
                            // inserted ahead of it. next() then steps over rangespan1 again,
                            // leaving the iterator where it was.
                            listIterator.previous();
                            listIterator.add(rangespan4);
                            listIterator.next();
                        }
                        // The tail piece is added after rangespan1 and behind the iterator, so the
                        // loop does not revisit it.
                        if(rangespan1.end > endParagraphIndex) {
                            RangeSpan rangespan5 = new RangeSpan(rangespan1);
                            rangespan5.start = endParagraphIndex;
                            rangespan1.end = endParagraphIndex;
                            listIterator.add(rangespan5);
                        }
                        // For example, span [0,10) with bounds {1,5} and paragraph [4,6) with
                        // bounds {0,8} give [0,4){1,5}, [4,6){0,8} and [6,10){1,5}.
                        rangespan1.min = Math.min(rangespan1.min, paragraph.minValue);
                        rangespan1.max = Math.max(rangespan1.max, paragraph.maxValue);
                    }
                } while(true);
                // Only the part of the paragraph before the first span, or after the last span,
                // gets a new span.
                int i1 = ranges.getFirst().start;
                if(startParagraphIndex < i1)
                    ranges.add(0, new RangeSpan(paragraph.minValue, paragraph.maxValue, startParagraphIndex, Math.min(endParagraphIndex, i1)));
                int j = ranges.getLast().end;
                if(endParagraphIndex > j)
                    ranges.add(new RangeSpan(paragraph.minValue, paragraph.maxValue, Math.max(startParagraphIndex, j), endParagraphIndex));
			} else {
                ranges.add(new RangeSpan(paragraph.minValue, paragraph.maxValue, paragraph.startIndex, paragraph.endIndex));
			}
		}

		// merge neighbours with equal bounds and bridge gaps between overlapping ones
		RangeSpan previous = null;
		ListIterator<RangeSpan> iterator = ranges.listIterator();
		while(iterator.hasNext())
		{
			rangespan1 = iterator.next();
			if(previous != null) {
				// Equal bounds merge by taking over the later span's end.
				if(previous.min == rangespan1.min && previous.max == rangespan1.max) {
					previous.end = rangespan1.end;
					iterator.remove();
					continue;
				}
				// For example, [0,4){1,5} and [6,9){3,8} are not adjacent and overlap on 3..5, so
				// the bridge [4,6){3,5} is inserted. The iterator then returns to the later span,
				// and the bridge is never compared itself.
				if(previous.end != rangespan1.start && rangespan1.min <= previous.max && previous.min <= rangespan1.max) {
					iterator.previous();
					iterator.add(new RangeSpan(Math.max(previous.min, rangespan1.min), Math.min(previous.max, rangespan1.max), previous.end, rangespan1.start));
					iterator.next();
				}
			}
			previous = rangespan1;
		}
	}
}
