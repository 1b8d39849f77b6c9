package task;

import result.ResultHolder;

/**
 * What a chain hands from one step to the next: the result a step left (its values are the next
 * step's parameters).
 */
public class TaskContext {
    public ResultHolder result;

    public Object[] getParams() {
        return result != null ? result.values : null;
    }
}
