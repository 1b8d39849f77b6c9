package result;

/**
 * The values a chain step leaves for the step after it.
 */
public class ResultHolder {
    public Object[] values;
}
