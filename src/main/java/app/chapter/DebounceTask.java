/*
 * Empty abstract type; it declares no fields or methods.
 */
package app.chapter;

public abstract class DebounceTask {

}
