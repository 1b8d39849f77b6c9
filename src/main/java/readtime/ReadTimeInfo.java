package readtime;

/**
 * The reading-time campaign the server sent: this week's reading time, the most that can be
 * exchanged, the floating layer's pictures, the campaigns and the command to open them.
 */
public class ReadTimeInfo {
    public long weekReadTime;
    public long maxExchangedReadTime;
    public String congratBg;
    public String carnivalBg;
    public String defaultImg;
    public String acts;
    public String cmd;
}
