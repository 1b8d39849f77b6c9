package settings;

/**
 * Touch settings of the reader; the controller keeps one.
 */
public class TouchSettings {
}
