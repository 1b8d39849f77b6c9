package core;

/**
 * The object an event handler acts for.
 */
public interface Delegate {
}
