/*
 * Membership section of the response; endTime is in seconds.
 */
package app.novel.shelf;

public class MembershipInfo {
    public String txtProfix;
    public String toast;
    public long endTime;
}
