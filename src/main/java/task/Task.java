package task;

/**
 * What a read-flow chain hands from one step to the next: the data a step left (its params are the
 * next step's input).
 */
public class Task {
    public Data data = new Data();

    public Object[] getParams() {
        return data != null ? data.params : null;
    }

    public static class Data {
        public Object[] params;
    }
}
