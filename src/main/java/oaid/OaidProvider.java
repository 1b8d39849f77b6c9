package oaid;

/** One way of getting the device's OAID. */
public interface OaidProvider {
    boolean supported();

    void fetchOaid(OaidCallback callback);
}
