/*
 * Plain holder for a text, a label and a timestamp.
 */
package app.chapter;

public class TextWithTime {
	
	public String text;
	
	public String label;
	
	public long timestamp;

}
