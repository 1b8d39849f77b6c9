/*
 * Mutable pair of a chapter id list and a start/end range, with a readable toString for logs.
 */
package app.novel.offline;

import java.util.ArrayList;

/**
 * Chapter range with CID list
 */
public class ChapterRange {
    public ArrayList<String> cidList;
    public int start;
    public int end;
    
    public ChapterRange(ArrayList<String> cidList, int start, int end) {
        this.cidList = cidList;
        this.start = start;
        this.end = end;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.cidList != null) {
            sb.append(" cidlist : ");
            sb.append(this.cidList.toString());
        }
        // The range part is always appended, even when the list is null; for start 3 and end 7 it
        // gives " & range : [3,7] ".
        sb.append(" & range : [").append(this.start).append(",").append(this.end).append("] ");
        return sb.toString();
    }
}
