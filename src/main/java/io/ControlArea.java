/*
 * A paragraph range for a control code that opens at the first element index recorded in its
 * indices and closes at the index StringUtils.getFromEnd returns for 1. Without recorded indices,
 * both ends collapse to the position's element index.
 */
package io;

import util.StringUtils;

public class ControlArea extends ParagraphRange
{

	public ControlArea(TextPosition positioncontainer, ControlCode controlcode)
	{
		super(positioncontainer.getParagraphIndex(), controlcode.indices != null && !controlcode.indices.isEmpty() ? ((Integer)controlcode.indices.get(0)).intValue() : positioncontainer.getElementIndex(), controlcode.indices != null && !controlcode.indices.isEmpty() ? ((Integer) StringUtils.getFromEnd(controlcode.indices, 1)).intValue() : positioncontainer.getElementIndex());
	}
}
