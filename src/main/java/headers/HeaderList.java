package headers;

import java.util.ArrayList;

/**
 * The header views an adapter shows above its items, in order.
 */
public class HeaderList<T> extends ArrayList<T> {
}
