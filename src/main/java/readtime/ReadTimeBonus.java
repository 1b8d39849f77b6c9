package readtime;

/**
 * The bonus state after an exchange; a non-zero week time replaces the one in ReadTimeInfo.
 */
public class ReadTimeBonus {
    public long weekReadTime;
}
