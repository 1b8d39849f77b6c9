package pay;

/**
 * Listener the reader registers for pay and recharge results; it declares no methods.
 */
public interface PayListener {
}
