package ad;

/**
 * Told about the reader's in-page ads; set on AdManager by the host.
 */
public interface AdListener {
}
