package task;

/**
 * One step of a task chain: takes the context the step before handed on and returns the context
 * for the next step (null ends the chain).
 */
public abstract class ShelfTaskStep {
    public abstract TaskContext execute(TaskContext context);
}
