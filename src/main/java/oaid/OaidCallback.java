package oaid;

/** Receives the OAID or why it could not be had. */
public interface OaidCallback {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}
