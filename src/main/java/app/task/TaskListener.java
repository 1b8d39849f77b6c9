/*
 * An empty abstract type, accepted by RewardCallback's constructor, that declares no members.
 */
package app.task;

public abstract class TaskListener {
}
