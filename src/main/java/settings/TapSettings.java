package settings;

/**
 * Tap-zone settings of the reader; the controller keeps one.
 */
public class TapSettings {
}
