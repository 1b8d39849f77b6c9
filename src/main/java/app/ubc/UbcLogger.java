package app.ubc;

/**
 * Receives the reader's UBC events (reading time, start of reading) with their value and extra.
 */
public interface UbcLogger {
    void onEvent(UbcEvent event, String value, String extra);
}
