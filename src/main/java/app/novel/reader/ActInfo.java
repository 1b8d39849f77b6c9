/*
 * Plain holder for one timed reader activity: task id, absolute showTime in epoch milliseconds,
 * icon, text, and day and night colors.
 */
package app.novel.reader;

/**
 * 定时运营活动信息保存类
 */
public class ActInfo {
    public String taskId;
    public long showTime;
    public String icon;
    public String text;
    public String color;
    public String colorNight;

    public ActInfo(ActManager manager, ActInfoComparator comparator) {
    }

}
