// Stands in for the outside voice-ad SDK (com.xlx.speech): number formatting for reward amounts.
package util;

import java.math.BigDecimal;

public class NumberUtil {
    public static boolean isInteger(float value) {
        return value == (int) value;
    }

    /** At most two decimals, without trailing zeros: 1.50 gives "1.5". */
    public static String format(Float value) {
        BigDecimal decimal = new BigDecimal(value.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return decimal.toPlainString();
    }
}
