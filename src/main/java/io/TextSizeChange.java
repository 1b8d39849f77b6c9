/*
 * How a line's text size changes. TextLine starts at NoChange.
 */
package io;

public enum TextSizeChange
{

	NoChange,
	Reduce,
	Expand;

	private TextSizeChange()
	{
	}
}
