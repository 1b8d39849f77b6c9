package task;

/**
 * One step of a read-flow chain: takes the task the step before handed on and returns the task for
 * the next step (null ends the chain).
 */
public abstract class TaskStep {
    public abstract Task run(Task task);
}
